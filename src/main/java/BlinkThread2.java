/**
 * Toggles blinkOn every 500 ms and repaints the owner canvas. The flag is forced off while the
 * canvas is inactive or, when Settings.flag read at start is zero, unfocused.
 */
class BlinkThread2 extends Thread {
	private final GameCanvas owner;
	boolean blinkOn;
	
	BlinkThread2(GameCanvas canvas) {
		owner = canvas;
		blinkOn = false;
	}
	
	public void run() {
		try {
			int flag = Settings.flag;
			while (true) {
				Thread.sleep(500);
				blinkOn = !blinkOn;
				if (!owner.active) {
					blinkOn = false;
				}
				if (flag == 0 && !owner.focused) {
					blinkOn = false;
				}
				owner.repaint();
			}
		} catch (Exception e) {
			// The thread ends on any exception.
		}
	}
}
