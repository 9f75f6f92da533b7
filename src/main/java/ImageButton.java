/*
 * Implements a clickable AWT button drawn from a shared sprite sheet, with a text label and an
 * optional icon. Mouse events update the hovered and pressed flags and repaint after each change.
 * A release while the button is pressed and enabled notifies the registered listeners with the
 * action command. Painting goes through an off-screen image that addNotify creates once the
 * component has a peer, so drawButton does nothing until then. The width follows the label's pixel
 * width in the game font and is recomputed by updateSize whenever the label changes.
 */
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class ImageButton extends Panel {

	private final esGame game;
	
	private static final long serialVersionUID = 5L;
	private String actionCommand;
    private ActionListener actionListener;
    protected Graphics bufferGraphics;
    protected Image buffer;
    public Dimension size;
    private boolean enabled;
    private boolean hovered;
    private Color textColor;
    /**
     * Button height in pixels; the 20-pixel-tall sprite rows are stretched to it, and the text
     * baseline is centred within it.
     */
    int height;
    protected Image icon;
    /**
     * Each state is a row 20 pixels tall and 30 wide, cut into a 10-pixel left cap, a 10-pixel
     * middle piece and a 10-pixel right cap.
     */
    protected Image spriteSheet;
    private String label;
    private boolean pressed;
    protected boolean selected = false;
    private static String defaultCommand;

    // XOR-decoded string constant
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the position modulo 5, so the same five keys repeat along the
            // string.
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        defaultCommand = new String(chars).intern();
    }
    
    public ImageButton(esGame game, String s, Image image, int height) {
    	this.game = game;
        actionCommand = defaultCommand;
        label = s;
        this.height = height;
        enabled = true;
        spriteSheet = game.buttonSprites;
        icon = image;
        textColor = Color.black;
        // Runs after label and icon are set, since both feed the computed width.
        updateSize();
        pressed = false;
        hovered = false;
        // Without these masks the processMouseEvent and processMouseMotionEvent overrides would
        // get no events unless a listener were registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Changes the flag without repainting, unlike activate and deactivate, so the new look appears
     * only on the next paint.
     */
    static void setEnabledFlag(ImageButton button, boolean enabled) {
    	button.enabled = enabled;
    }
    
    public void addActionListener(ActionListener actionlistener) {
        // The multicaster chains listeners, so every added listener receives each action event.
        actionListener = AWTEventMulticaster.add(actionListener, actionlistener);
    }

	public void addNotify() {
        super.addNotify();
        // A buffer that already exists is kept, so removing and re-adding the button does not
        // rebuild it.
        if (buffer != null && bufferGraphics != null)
            return;
        // createImage yields an image only once the peer exists, which is why the buffer is built
        // here and not in the constructor.
        buffer = createImage(size.width, size.height);
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setFont(game.font);
    }

    public void updateSize() {
        size = new Dimension(32, height);
        FontMetrics fontmetrics = getFontMetrics(game.font);
        // A label 50 pixels wide gives 70. A 5-pixel label gives 25, which is raised to the 32
        // minimum. An icon then adds 10 more.
        size.width = fontmetrics.stringWidth(label) + 20;
        if (size.width < 32)
            size.width = 32;
        if (bufferGraphics != null)
            bufferGraphics.clearRect(0, 0, getSize().width, getSize().height);
        if (icon == null)
            return;
        size.width += 10;
    }

    public void release() {
        // With bufferGraphics null, drawButton returns at once.
        bufferGraphics = null;
        buffer = null;
        size = null;
        label = null;
        actionListener = null;
        actionCommand = null;
    }

    public void deactivate() {
        enabled = false;
        repaint();
    }

    public void activate() {
        enabled = true;
        repaint();
    }

    private void fireActionPerformed() {
        if (actionListener != null) {
            ActionEvent actionevent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
            actionListener.actionPerformed(actionevent);
        }
    }

    public String getLabel() {
        return label;
    }

    public Dimension getMinimumSize() {
        // Height comes from the height field rather than from size, so both size methods report
        // the height given to the constructor.
        return new Dimension(size.width, height);
    }

    public Dimension getPreferredSize() {
        return new Dimension(size.width, height);
    }

    public void paint(Graphics graphics) {
        // Renders into the off-screen image first and then copies it in one call, so the screen
        // never shows a half-drawn frame.
        drawButton();
        graphics.drawImage(buffer, 0, 0, this);
    }

    public void drawButton() {
        int x = 0;
        if (bufferGraphics == null)
            return;
        // sprite sheet rows: 0 normal, 20 hovered, 40 pressed, 60 disabled
        if (!enabled) {
            // States are checked in priority order: disabled wins over pressed, and pressed over
            // hovered. Each branch draws the left cap, stretches the middle piece across
            // size.width - 20 pixels, then draws the right cap.
            bufferGraphics.drawImage(spriteSheet, 0, 0, 10, height, 0, 60, 10, 80, this);
            bufferGraphics.drawImage(spriteSheet, 10, 0, size.width - 10, height, 10, 60, 20, 80, this);
            bufferGraphics.drawImage(spriteSheet, size.width - 10, 0, size.width, height, 20,
                60, 30, 80, this);
            x = 10;
            if (icon != null)
                bufferGraphics.drawImage(icon, 6, 3, this);
        } else if (pressed) {
            bufferGraphics.drawImage(spriteSheet, 0, 0, 10, height, 0, 40, 10, 60, this);
            bufferGraphics.drawImage(spriteSheet, 10, 0, size.width - 10, height, 10, 40, 20, 60, this);
            bufferGraphics.drawImage(spriteSheet, size.width - 10, 0, size.width, height, 20, 40,
                30, 60, this);
            x = 10;
            if (icon != null)
                bufferGraphics.drawImage(icon, 7, 4, this);
        } else if (hovered) {
            bufferGraphics.drawImage(spriteSheet, 0, 0, 10, height, 0, 20, 10, 40, this);
            bufferGraphics.drawImage(spriteSheet, 10, 0, size.width - 10, height, 10, 20, 20, 40, this);
            bufferGraphics.drawImage(spriteSheet, size.width - 10, 0, size.width, height, 20, 20,
                30, 40, this);
            x = 10;
            if (icon != null)
                bufferGraphics.drawImage(icon, 6, 3, this);
        } else {
            bufferGraphics.drawImage(spriteSheet, 0, 0, 10, height, 0, 0, 10, 20, this);
            bufferGraphics.drawImage(spriteSheet, 10, 0, size.width - 10, height, 10, 0, 20, 20, this);
            bufferGraphics.drawImage(spriteSheet, size.width - 10, 0, size.width, height, 20, 0,
                30, 20, this);
            x = 10;
            if (icon != null)
                bufferGraphics.drawImage(icon, 6, 3, this);
        }
        int y = 15;
        // Centres the baseline on taller buttons: a height of 30 gives y = 15 + 5 = 20.
        if (height > 20)
            y += (height - 20) / 2;
        if (icon != null)
            x = 20;
        if (!enabled) {
            // A white copy one pixel right and below a light gray copy gives disabled text an
            // engraved look.
            bufferGraphics.setColor(Color.white);
            bufferGraphics.drawString(label, x + 1, y);
            bufferGraphics.setColor(Color.lightGray);
            bufferGraphics.drawString(label, x, y - 1);
        } else if (pressed) {
            bufferGraphics.setColor(textColor);
            // Pressed text is drawn once, at the shadow position, so it appears to move one pixel
            // right and down.
            bufferGraphics.drawString(label, x + 1, y);
        } else {
            // Normal and hovered text share the same white shadow under the text colour.
            bufferGraphics.setColor(Color.white);
            bufferGraphics.drawString(label, x + 1, y);
            bufferGraphics.setColor(textColor);
            bufferGraphics.drawString(label, x, y - 1);
        }
    }

    public void processMouseEvent(MouseEvent mouseevent) {
        if (mouseevent.getID() == MouseEvent.MOUSE_EXITED) {
            hovered = false;
            repaint();
            super.processMouseEvent(mouseevent);
            mouseevent.consume();
        } else if (mouseevent.getID() == MouseEvent.MOUSE_PRESSED) {
            // A press is recorded even when disabled, but the disabled frame is still drawn and
            // the release fires nothing.
            pressed = true;
            repaint();
            super.processMouseEvent(mouseevent);
            mouseevent.consume();
        } else if (mouseevent.getID() == MouseEvent.MOUSE_RELEASED) {
            if (enabled) {
                // Fires only if the press began on this button and was not cancelled by dragging
                // out.
                if (pressed)
                    fireActionPerformed();
                pressed = false;
            } else {
                pressed = false;
            }
            repaint();
            super.processMouseEvent(mouseevent);
            mouseevent.consume();
        } else if (mouseevent.getID() == MouseEvent.MOUSE_ENTERED) {
            hovered = true;
            repaint();
            super.processMouseEvent(mouseevent);
            mouseevent.consume();
        } else {
            super.processMouseEvent(mouseevent);
            mouseevent.consume();
        }
    }

    public void processMouseMotionEvent(MouseEvent mouseevent) {
        // Dragging outside the bounds cancels the press, so a later release does not fire.
        if (mouseevent.getID() == MouseEvent.MOUSE_DRAGGED && !contains(mouseevent.getPoint())) {
            if (pressed)
                repaint();
            hovered = false;
            pressed = false;
        }
        super.processMouseMotionEvent(mouseevent);
        mouseevent.consume();
    }

    public void setActionCommand(String s) {
        actionCommand = s;
    }

    public void setTextColor(Color color) {
        textColor = color;
        repaint();
    }

    public void setLabel(String s) {
        label = s;
        updateSize();
        // The buffer is rebuilt at the new width only if addNotify already created one; otherwise
        // addNotify sizes it later.
        if (bufferGraphics != null) {
            buffer = createImage(size.width, size.height);
            bufferGraphics = buffer.getGraphics();
            bufferGraphics.setFont(game.font);
        }
        // Marks the layout stale so the container picks up the new preferred size.
        invalidate();
        repaint();
    }

    public void update(Graphics g) {
        // Skips the default background clear to avoid flicker; the buffered image is drawn over
        // the area anyway.
        paint(g);
    }
}
