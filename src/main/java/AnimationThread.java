/**
 * Repeats scrolling while a scroll bar button is held. Every 100 ms it checks the owner's buttons
 * and moves the frame's top index one row up for the top button or down for the bottom one, then
 * refreshes the thumb and repaints. This holds when Settings.flag, read once at start, is zero.
 */
class AnimationThread extends Thread {
	private final VerticalScrollBar owner;
	
	AnimationThread(VerticalScrollBar scrollBar) {
		owner = scrollBar;
	}
	
	public void run() {
		try {
			int flag = Settings.flag;
			while (true) {
				Thread.sleep(100);
				boolean pressed;
				if (!owner.getTopButton().pressed) {
					pressed = owner.getBottomButton().pressed;
					if (flag == 0) {
						// Nothing to do while neither button is held down.
						if (!pressed) {
							continue;
						}
						pressed = owner.getTopButton().pressed;
					}
				} else {
					pressed = owner.getTopButton().pressed;
				}
				if (flag == 0) {
					if (pressed) {
						owner.getFrame().scrollTo(owner.getFrame().getTopIndex() - 1);
					} else if (owner.getBottomButton().pressed) {
						owner.getFrame().scrollTo(owner.getFrame().getTopIndex() + 1);
					}
				} else if (pressed) {
					owner.getFrame().scrollTo(owner.getFrame().getTopIndex() + 1);
				}
				owner.updateThumbPosition();
				owner.repaint();
			}
		} catch (Exception e) {
			// The thread ends on any exception.
		}
	}
}
