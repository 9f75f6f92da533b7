import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A panel that draws the current value into an off-screen buffer.
 */
class DisplayPanel extends Panel {
	/** The applet owning this panel. */
	private final GameApplet owner;
	/** The value currently being displayed. */
	int value;
	/** Whether the panel is shown as active. */
	boolean active;
	/** Whether the icon overlay is hidden. */
	boolean paused;
	/** The image used for double-buffering. */
	private Image bufferImage;
	/** The graphics object used for double-buffering. */
	private Graphics bufferGraphics;
	
	private static final long serialVersionUID = -188034052910530019L;
	
	/** Labels drawn for the owner's modes while no value is set. */
	private static String[] labels = { decode(""), decode(""), decode(""), decode("") };
	
	/**
	 * Decodes an obfuscated string literal.
	 * @param text The encoded text.
	 * @return The decoded text.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 108;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Creates a new DisplayPanel object.
	 * @param owner The owner of this panel.
	 */
	public DisplayPanel(GameApplet owner) {
		this.owner = owner;
		value = 0;
		active = false;
		paused = false;
		setBackground(PlayerDialog.getPalette(owner.getGame()).background);
		new BlinkThread(this).start();
	}
	
	/**
	 * Returns the minimum size for this panel.
	 * @return The minimum size for this panel.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(100, 65);
	}
	
	/**
	 * Returns the preferred size for this panel.
	 * @return The preferred size for this panel.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(100, 65);
	}
	
	/**
	 * Draws the value currently being displayed.
	 * @param g Graphics object the value is drawn onto.
	 */
	public void paint(Graphics g) {
		int flag = Settings.flag;
		if (flag == 0) {
			if (bufferImage != null) {
				if (bufferGraphics == null) {
					bufferImage = createImage(100, 65);
					bufferGraphics = bufferImage.getGraphics();
				}
			} else {
				bufferImage = createImage(100, 65);
				bufferGraphics = bufferImage.getGraphics();
			}
		} else {
			bufferGraphics = bufferImage.getGraphics();
		}
		if (flag != 0) {
			bufferGraphics.fillRect(0, 0, 100, 65);
		} else if (active && value > 0) {
			bufferGraphics.setColor(PlayerDialog.getPalette(owner.getGame()).background);
			bufferGraphics.fillRect(0, 0, 100, 65);
			bufferGraphics.setColor(Color.black);
			bufferGraphics.drawRect(1, 1, 98, 63);
			bufferGraphics.setColor(Color.yellow);
			bufferGraphics.drawRect(0, 0, 98, 63);
		} else {
			bufferGraphics.setColor(PlayerDialog.getPalette(owner.getGame()).panelColor);
			bufferGraphics.fillRect(0, 0, 100, 65);
		}
		PlayerDialog.getPalette(owner.getGame()).drawSlot(bufferGraphics, value, 20, 3, 60, 60);
		if (flag == 0) {
			if (active && value > 0 && !paused) {
				bufferGraphics.drawImage(PlayerDialog.getPalette(owner.getGame()).icon, 5, 5, null);
			}
			if (value == 0) {
				bufferGraphics.setColor(Color.lightGray);
				if (owner.mode == 1) {
					bufferGraphics.drawString(labels[2], 2, 62);
				} else if (owner.mode == 2) {
					bufferGraphics.drawString(labels[0], 2, 62);
				} else if (owner.mode == 3) {
					bufferGraphics.drawString(labels[3], 2, 62);
				} else if (owner.mode == 4) {
					bufferGraphics.drawString(labels[1], 2, 62);
				}
			}
			g.drawImage(bufferImage, 0, 0, this);
		}
	}
	
	/**
	 * Repaints this panel.
	 */
	public void refresh() {
		repaint();
	}
	
	/**
	 * Sets the value currently being displayed.
	 * @param i The new value to be displayed.
	 */
	public void setValue(int i) {
		value = i;
		repaint();
	}
}
