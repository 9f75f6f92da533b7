/*
 * Holds one rectangular area of a vertical scroll bar together with its display state. hover,
 * press and reset each set exactly one of normal, hovered and pressed, so only one flag is true at
 * a time.
 */
import java.awt.Rectangle;

class ScrollRegion {
	private final VerticalScrollBar scrollBar;
	public boolean hovered;
	public boolean pressed;
	public boolean normal;
	public Rectangle bounds;
	
	ScrollRegion(VerticalScrollBar scrollBar, int x, int y, int width, int height) {
		this.scrollBar = scrollBar;
		this.hovered = false;
		this.pressed = false;
		this.normal = true;
		bounds = new Rectangle(x, y, width, height);
	}
	
	public void hover() {
		normal = false;
		hovered = true;
		pressed = false;
	}
	
	public void press() {
		normal = false;
		hovered = false;
		pressed = true;
	}
	
	public void reset() {
		normal = true;
		hovered = false;
		pressed = false;
	}

}
