/*
 * Implements a hand-painted single-line text field that draws into an offscreen image and passes
 * key presses into a text string. keyPressed handles backspace and Enter and sets keyEdited to
 * block the character that keyTyped would otherwise append. Enter, and in digit-only mode every
 * typed character, sends an ActionEvent carrying the label to the listeners added through
 * addActionListener. A BlinkThread2 started in the constructor supplies blinkOn for the focused
 * caret. A non-empty hint masks the text by drawing one copy per character.
 */
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class GameCanvas extends Canvas implements KeyListener, MouseListener, FocusListener, ComponentListener {
	private final esGame game;
  private static final long serialVersionUID = 22L;
	String label;
	ActionListener actionListener;
	BlinkThread2 blinker;
	/**
	 * This flag is set in keyPressed and cleared by the next keyTyped, which then skips appending
	 * that one character.
	 */
	boolean keyEdited;
	boolean active;
	boolean armed;
	boolean focused;
	Font font;
	String hint;
	/**
	 * getText cuts the stored text to this length, and keyPressed stops appending once it is
	 * reached.
	 */
	int maxLength;
	/**
	 * When true, keyPressed suppresses every key outside VK_0 to VK_9 and each appended character
	 * fires an action.
	 */
	boolean submitOnType;
	Graphics offscreenGraphics;
	Image offscreenImage;
	String text;
	int width;
	long lastKeyTime;
	/**
	 * This counts consecutive key releases that arrive in the same millisecond as the last key
	 * press.
	 */
	int repeatCount;

	public GameCanvas(esGame game, String label, int width) {
		this.game = game;
		this.blinker = new BlinkThread2(this);
		this.keyEdited = false;
		this.active = true;
		this.armed = false;
		this.focused = false;
		this.hint = "";
		this.maxLength = 51;
		this.submitOnType = false;
		this.text = strings[2];
		this.width = 100;
		this.lastKeyTime = 0L;
		this.repeatCount = 0;
		this.text = "";
		this.width = width;
		this.offscreenGraphics = null;
		this.offscreenImage = null;
		this.font = new Font(strings[1], Font.PLAIN, 12);
		this.label = label;
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		addKeyListener(this);
		addFocusListener(this);
		addMouseListener(this);
		addComponentListener(this);
		blinker.start();
		// Clears the calling thread's interrupted status.
		Thread.interrupted();
	}
	
	public void addActionListener(ActionListener l) {
		// The multicaster chains listeners, so every listener added here receives each fired
		// action.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void componentHidden(ComponentEvent e) {}

	public void componentMoved(ComponentEvent e) {
		// Dropping the buffer makes paint create a new one at the current size.
		offscreenImage = null;
		repaint();
	}
	public void componentResized(ComponentEvent e) {
		offscreenImage = null;
		repaint();
	}

	public void componentShown(ComponentEvent e) {}

	public void deactivate() {
		active = false;
		repaint();
	}
	
	public void activate() {
		active = true;
		repaint();
	}

	private void fireAction() {
		if (actionListener != null) {
			ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label);
			actionListener.actionPerformed(ae);
		}
	}

	public void focusGained(FocusEvent e) {
		focused = true;
		repaint();
	}

	public void focusLost(FocusEvent e) {
		focused = false;
		// In digit-only mode with the flag zero, leaving an empty field fills it with strings[0]
		// and submits it.
		if (submitOnType && Settings.flag == 0) {
			if (text.length() == 0) {
				text = strings[0];
				fireAction();
			}
		}
		repaint();
	}

	public Dimension getMinimumSize() {
		return new Dimension(width, 20);
	}

	public Dimension getPreferredSize() {
		return new Dimension(width, 20);
	}

	public String getText() {
		String out = text;
		if (Settings.flag == 0) {
			// The stored text itself is shortened, not just the returned copy. With maxLength 51,
			// 60 typed characters become the first 51.
			if (text.length() > maxLength) {
				text = text.substring(0, maxLength);
			}
			out = text;
		}
		return out;
	}

	public void keyPressed (KeyEvent e) {
		if (!active) return;
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			// Marking the key stops keyTyped from appending the backspace character itself.
			keyEdited = true;
			if (text.length() > 0) {
				text = text.substring(0,  text.length() - 1);
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			keyEdited = true;
			fireAction();
		}
		// in this mode only digit keys may be typed
		if (submitOnType && ((e.getKeyCode() < KeyEvent.VK_0) || (e.getKeyCode() > KeyEvent.VK_9))) keyEdited = true;
		// Once text holds maxLength characters, further typed characters are suppressed, but
		// backspace still removes one.
		if (text.length() >= maxLength) keyEdited = true;
		repaint();
		try {
			lastKeyTime = System.currentTimeMillis();
		} catch (Exception ex) {}
	}

	public void keyReleased (KeyEvent e) {
		try {
			// clears the text when keys keep arriving within the same millisecond
			long thisKeyTime = System.currentTimeMillis() - lastKeyTime;
			if (thisKeyTime == 0L) {
				repeatCount += 1;
			} else {
				repeatCount = 0;
			}
			// The field is cleared on the third consecutive same-millisecond release. setText does
			// not repaint, so the change shows on the next paint.
			if (repeatCount > 2) setText("");
		} catch (Exception ex) {}
	}

	public void keyTyped (KeyEvent e) {
		if (!active) return;
		// Action keys produce no character, so any pending mark is simply discarded.
		if (e.isActionKey()) {
			keyEdited = false;
		} else {
			if (e.isConsumed()) {
				keyEdited = false;
			} else {
				if (keyEdited) {
					keyEdited = false;
				} else {
					// A character is appended only when keyPressed did not mark this key.
					text = (new StringBuffer(String.valueOf(text))).append(e.getKeyChar()).toString();
					if (submitOnType) fireAction();
					repaint();
				}
			}
		}
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void mousePressed(MouseEvent e) {
		requestFocus();
		repaint();
	}

	public void mouseReleased(MouseEvent e) {}

	public void paint(Graphics g) {
		String s = "";
		String w = "";
		Dimension d = getSize();
		// The buffer is created lazily at the current size, and the component listener discards it
		// after any move or resize.
		if (offscreenImage == null) {
			offscreenImage = createImage(d.width, d.height);
			offscreenGraphics = offscreenImage.getGraphics();
		}
		offscreenGraphics.setFont(font);
		offscreenGraphics.clearRect(0, 0, getSize().width, getSize().height);
		offscreenGraphics.clearRect(0, 0, getSize().width, getSize().height);
		offscreenGraphics.setFont(font);
		offscreenGraphics.setColor(Color.gray);
		// fieldImage is drawn as three 20 px high slices: a 10 px left cap, its 10 to 20 px column
		// stretched across the middle, and its 20 to 30 px column as the right cap.
		offscreenGraphics.drawImage(game.fieldImage, 0, 0, 10, 20, 0, 0, 10, 20, this);
		offscreenGraphics.drawImage(game.fieldImage, 10, 0, (getSize().width - 10), 20, 10, 0, 20, 20, this);
		offscreenGraphics.drawImage(game.fieldImage, (getSize().width - 10), 0, getSize().width, 20, 20, 0, 30, 20, this);
		offscreenGraphics.setFont(font);
		if (active) {
			offscreenGraphics.setColor(game.textColor);
		} else {
			offscreenGraphics.setColor(Color.gray);
		}
		if (hint.equals("")) {
			w = text;
		} else {
			// masked display: one copy of the mask string per character
			for (int i = 0; i < text.length(); i++) {
				w = w + hint;
			}
		}
		// s is added only while the blinker's blinkOn is set and the field has focus.
		if (blinker.blinkOn && focused) w = w + s;
		offscreenGraphics.drawString(w, 2, 14);
		// The finished buffer is copied in one call, which keeps partial drawing off the screen.
		g.drawImage(offscreenImage, 0, 0, this);
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setFont(Font font) {
		this.font = font;
	}
	
	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public void update(Graphics g) {
		// Calling paint directly skips the default background clear, because the buffer covers the
		// whole field anyway.
		paint(g);
	}

	private static String[] strings = {
			new String("".toCharArray()), 
			new String("".toCharArray()), 
			new String("".toCharArray()),
	};
}
