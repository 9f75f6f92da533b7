/*
 * Checkbox-like toggle drawn from 13-by-13 tiles of the game's checkbox image, with the label to
 * their right. Mouse events drive three flags: a press sets pressed, a release while enabled and
 * pressed flips toggled and notifies listeners, and entering, leaving or dragging outside update
 * hovered. Drawing goes through an offscreen image made in addNotify and remade by setLabel; paint
 * renders into it and copies it out, and update is overridden so the component is not cleared
 * before each paint.
 */
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class ToggleButton extends Canvas
{
	private final esGame game;

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	public ToggleButton(esGame game, String label)
	{
		this.game = game;
		this.actionCommand = decoded;
		this.label = label;
		this.enabled = true;
		this.toggled = false;
		// updateSize measures the label in the game's default font, so game and label must be set
		// before it.
		updateSize();
		this.pressed = false;
		this.hovered = false;

		// Enabling these masks routes mouse and motion events to processEvent and
		// processMouseMotionEvent even with no listeners added.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	// Direct access to the toggle state, without repainting.
	static boolean isToggled(ToggleButton button)
	{
		return button.toggled;
	}

	static void setToggledSilently(ToggleButton button, boolean toggled)
	{
		button.toggled = toggled;
	}

	public void addActionListener(ActionListener l) {
		// With no listener added the field stays null and fireAction does nothing.
		this.listener = AWTEventMulticaster.add(this.listener, l);
	}

	public void addNotify()
	{
		super.addNotify();
		// createImage needs the peer, so the buffer is built after super.addNotify; an existing
		// buffer is reused when the component is added again.
		if ((this.offscreenImage != null) && (this.offscreenGraphics != null))
		{
			return;
		}
		this.offscreenImage = createImage(this.size.width, this.size.height);
		this.offscreenGraphics = this.offscreenImage.getGraphics();

		this.offscreenGraphics.setFont(getFont());
	}

	public void updateSize()
	{
		this.size = new Dimension(32, 24);
		FontMetrics fontmetrics = getFontMetrics(this.game.defaultFont);
		// Width is label width plus 20, leaving room for the tile at x 0 to 13 and the label at x
		// 20, with a floor of 32: a 50-pixel label gives 70. Height stays 24, while the size
		// methods report 22.
		this.size.width = (fontmetrics.stringWidth(this.label) + 20);
		size.width = 32 <= this.size.width ? this.size.width : 32;
	}

	public void disableButton()
	{
		// A disabled button still tracks pressed and hovered, but a release no longer flips
		// toggled.
		this.enabled = false;
		repaint();
	}

	public void enableButton()
	{
		this.enabled = true;
		repaint();
	}

	private void fireAction()
	{
		if (this.listener != null)
		{
			// The event carries whatever setActionCommand last stored.
			ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.actionCommand);
			this.listener.actionPerformed(e);
		}
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(this.size.width, 22);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(this.size.width, 22);
	}

	public void paint(Graphics g)
	{
		renderBuffer();
		g.drawImage(this.offscreenImage, 0, 0, this);
	}

	public void renderBuffer()
	{
		if (this.offscreenGraphics != null)
		{
			// One base tile is chosen with priority disabled, pressed, hovered, normal, taken from
			// source rows at y 39, 26, 13 and 0 and drawn at y 5 to 18.
			if (!this.enabled)
				offscreenGraphics.drawImage(this.game.checkboxImage, 0, 5, 13, 18, 0, 39, 13, 52, this);
			else if (this.pressed)
				offscreenGraphics.drawImage(this.game.checkboxImage, 0, 5, 13, 18, 0, 26, 13, 39, this);
			else if (this.hovered)
				offscreenGraphics.drawImage(this.game.checkboxImage, 0, 5, 13, 18, 0, 13, 13, 26, this);
			else {
				offscreenGraphics.drawImage(this.game.checkboxImage, 0, 5, 13, 18, 0, 0, 13, 13, this);
			}
			// The toggled mark, source row y 52, is drawn over the base tile.
			if (this.toggled)
				offscreenGraphics.drawImage(this.game.checkboxImage, 0, 5, 13, 18, 0, 52, 13, 65, this);
			if (this.enabled)
				offscreenGraphics.setColor(Color.black);
			else
				offscreenGraphics.setColor(Color.gray);
			// The buffer is not cleared here; only setLabel fills it with the background colour.
			offscreenGraphics.drawString(this.label, 20, 16);
		}
	}

	public void processEvent(AWTEvent e)
	{
		// Each branch passes the event on to super.processEvent so added mouse listeners still
		// receive it.
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			this.pressed = true;
			repaint();
			super.processEvent(e);
			return;
		}
		if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			if (this.enabled) {
				// A release flips toggled only while pressed is still set, which a drag outside
				// the bounds clears.
				if (this.pressed)
				{
					this.toggled = (!this.toggled);
					fireAction();
					repaint();
				}
			}

			// Pressed is cleared on every release, enabled or not.
			pressed = false;
			repaint();
			super.processEvent(e);
			return;
		}if (e.getID() == MouseEvent.MOUSE_ENTERED) {
			this.hovered = true;
			repaint();
			super.processEvent(e);
			return;
		}
		if (e.getID() == MouseEvent.MOUSE_EXITED)
		{
			this.hovered = false;
			repaint();
		}
		super.processEvent(e);
	}

	public void processMouseMotionEvent(MouseEvent e)
	{
		// Dragging out of bounds drops pressed so the later release does not toggle; dragging back
		// in does not restore it.
		if (e.getID() == MouseEvent.MOUSE_DRAGGED)
			if (!contains(e.getPoint()))
			{
				if (this.pressed)
					repaint();
				this.hovered = false;
				this.pressed = false;
			}
		super.processMouseMotionEvent(e);
		e.consume();
	}

	public void setActionCommand(String command)
	{
		this.actionCommand = command;
	}

	public void setLabel(String label)
	{
		this.label = label;
		updateSize();
		if (this.offscreenGraphics != null)
		{
			// the buffer is remade at the new label's width
			this.offscreenImage = createImage(this.size.width, this.size.height);
			this.offscreenGraphics = this.offscreenImage.getGraphics();
			this.offscreenGraphics.setFont(getFont());
			// The new buffer is filled with the background colour so the old label does not show
			// through.
			offscreenGraphics.setColor(this.game.backgroundColor);
			offscreenGraphics.fillRect(0, 0, this.size.width, this.size.height);
		}
		// invalidate lets the layout pick up the new preferred width.
		invalidate();
		repaint();
	}

	public void setToggled(boolean toggled)
	{
		// Unlike a click, this sets the state without firing the action listeners.
		this.toggled = toggled;
		repaint();
	}

	private ActionListener listener;
	private String actionCommand;
	private Dimension size;
	/**
	 * Assigning this directly skips the repaint that enableButton and disableButton do.
	 */
	public boolean enabled;
	private boolean pressed;
	private boolean hovered;
	private String label;
	private boolean toggled;
	private static final long serialVersionUID = 6L;
	protected Graphics offscreenGraphics;
	protected Image offscreenImage;

	private static String decoded;

	static {
		decoded = "";
	}
}
