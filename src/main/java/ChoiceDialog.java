/*
 * Builds a modal dialog that shows a message above a row of image buttons, one per label, and
 * records which button dismissed it. The constructor sizes the dialog from the message's pixel
 * width, positions it, then lays the buttons out by hand in a null-layout panel so the row is
 * centred. A button click stores that button's 1-based position and disposes the dialog, while
 * closing the window stores 0. Because the dialog is modal, getSelectedIndex is meaningful once
 * the dialog has been shown and dismissed.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ChoiceDialog extends Dialog implements ActionListener, WindowListener {
	private final esGame game;
  private static final long serialVersionUID = 14L;
	private ImageButton[] buttons;
	private int buttonCount;
	/**
	 * 0 means no button was chosen, and 1 to buttonCount identify the clicked button.
	 */
	private int selectedIndex;
	
	public ChoiceDialog(esGame game, Frame owner, String title, String msg, String[] labels) {
		super(owner, title);
		this.game = game;
		this.buttonCount = 0;
		this.selectedIndex = 0;
		setModal(true);
		setLayout(new BorderLayout());
		Panel p = new Panel();
		p.setLayout( null );
		setBackground(game.backgroundColor);
		setFont(game.dialogFont);
		TextButton t = new TextButton(game, msg);
		t.setTextColor(Color.gray);
		FontMetrics fMetrics = getFontMetrics(game.dialogFont);
		// The dialog is the message width plus a 60 px margin, so a 300 px message gives 360 px.
		// When Settings.flag is zero, the width is capped at 900.
		int w = fMetrics.stringWidth(msg) + 60;
		int h = 120;
		if (Settings.flag == 0) {
			if (w > 900) w = 900;
			setSize(w, h);
		}
		if (Settings.flag == 0) {
			if (owner == null) {
				Dimension d = game.centeredLocation(getSize().width, getSize().height);
				setLocation(d.width, d.height);
			} else {
				int x = owner.getLocation().x;
				int y = owner.getLocation().y;
				int dw = owner.getBounds().width;
				int dh = owner.getBounds().height;
				// This centres the dialog horizontally over the owner and places it a third of the
				// way down. For an owner at x=100 that is 800 px wide, with w=360, the dialog goes
				// to x=100+(800-360)/2=320.
				setLocation(x + (dw - w) / 2, y + (dh - h) / 3);
			}
		}
		if (Settings.flag != 0) {
			// When the flag is non-zero, setSize above was skipped, so this centres whatever size
			// the dialog already has.
			Dimension d = game.centeredLocation(getSize().width, getSize().height);
			setLocation(d.width, d.height);
		}
		t.setBounds(5, 30, w, 20);
		add( t, BorderLayout.NORTH );
		buttonCount = labels.length;
		buttons = new ImageButton[ buttonCount ];
		int tw = 0;
		for (int i = 0; i < buttonCount; i++) {
			// The upper-cased label picks the button image: entries 5 and 3 of strings get the
			// primary image, entries 1 and 4 get the secondary image, and any other label gets
			// none.
			if (labels[i].toUpperCase().equals(strings[5])) buttons[i] = new ImageButton(game, labels[i], game.primaryButtonImage, 20);
			else if (labels[i].toUpperCase().equals(strings[3])) buttons[i] = new ImageButton(game, labels[i], game.primaryButtonImage, 20);
			else if (labels[i].toUpperCase().equals(strings[1])) buttons[i] = new ImageButton(game, labels[i], game.secondaryButtonImage, 20);
			else if (labels[i].toUpperCase().equals(strings[4])) buttons[i] = new ImageButton(game, labels[i], game.secondaryButtonImage, 20);
			else buttons[i] = new ImageButton(game, labels[i], null, 20);
			p.add(buttons[i]);
			buttons[i].addActionListener( this );
			// The summed button widths are used below to centre the row.
			tw += buttons[i].size.width;
		}
		add( p, BorderLayout.CENTER );
		int cx = (w - tw) / 2;
		// Buttons start at cx and are spaced 2 px apart. For example, two 80 px buttons in a 360
		// px dialog give tw=160, so they start at x=100 and x=182.
		for (int i = 0; i < buttonCount; i++) {
			buttons[i].setBounds(cx, 20, buttons[i].size.width, buttons[i].size.height);
			cx += buttons[i].size.width + 2;
		}
		addWindowListener(this);
	}
	
	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < buttonCount; i++) {
			if (e.getSource().equals(buttons[i])) {
				// If the source matches no button, the previous value is kept.
				selectedIndex = i + 1;
			}
		}
		dispose();
	}

	/**
	 * The null checks let this run more than once without failing. It also empties the dialog of
	 * all components.
	 */
	public void clearButtons() {
		if (buttons != null) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					buttons[i].release();
					buttons[i] = null;
				}
			}
		}
		removeAll();
	}
		
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void windowActivated(WindowEvent ev) {}
	
	public void windowClosed(WindowEvent ev) {}
	
	public void windowClosing(WindowEvent ev) {
		// Closing through the window frame counts as choosing nothing.
		selectedIndex = 0;
		clearButtons();
		dispose();
	}
	
	public void windowDeactivated(WindowEvent ev) {}
	
	public void windowDeiconified(WindowEvent ev) {}
	
	public void windowIconified(WindowEvent ev) {}

	public void windowOpened(WindowEvent ev) {}
	
	private static String[] strings = {
			new String("".toCharArray()), 
			new String("".toCharArray()), 
			new String("".toCharArray()),
			new String("".toCharArray()),
			new String("".toCharArray()),
			new String("".toCharArray()),
	};
}
