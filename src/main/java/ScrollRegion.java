import java.awt.Rectangle;

class ScrollRegion {
	private final VerticalScrollBar scrollBar;
	public boolean opened;
	public boolean closed;
	public boolean idle;
	public Rectangle bounds;
	
	ScrollRegion(VerticalScrollBar scrollBar, int x, int y, int width, int height) {
		this.scrollBar = scrollBar;
		this.opened = false;
		this.closed = false;
		this.idle = true;
		bounds = new Rectangle(x, y, width, height);
	}
	
	public void open() {
		idle = false;
		opened = true;
		closed = false;
	}
	
	public void close() {
		idle = false;
		opened = false;
		closed = true;
	}
	
	public void reset() {
		idle = true;
		opened = false;
		closed = false;
	}

}
