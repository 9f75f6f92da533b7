/*
 * Reads lines from the game's reader on its own thread and hands each one to game.handleLine until
 * the stream ends. A read timeout does not stop it: it sends timeoutPrefix followed by the current
 * time in seconds and resumes reading. When reading ends, by end of stream or any other exception,
 * it closes the game's socket.
 */
import java.io.InterruptedIOException;

public class InputReaderThread extends Thread {

	private final esGame game;
	private boolean stopRequested;
	private boolean running;
	private static String timeoutPrefix;

	// XOR-decoded string constant
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 71;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		timeoutPrefix = new String(chars).intern();
	}

	public InputReaderThread(esGame game) {
		this.game = game;
		stopRequested = false;
		running = true;
	}

	public void run() {
		try {
			while(true) {
				try {
					String inputLine;
					while ((inputLine = game.reader.readLine()) != null) {
						try {
							// Errors while handling one line are printed and skipped, so a bad
							// line does not stop the reader.
							game.handleLine(inputLine);
						} catch (Throwable exception) {
							exception.printStackTrace();
						}
					}
					// end of stream
					break;
				} catch (InterruptedIOException interruptedioexception) {
					// read timed out: send a timestamped line and keep reading
					game.send(timeoutPrefix + System.currentTimeMillis()/1000L);
				}
			}
		} catch (Exception exception) {}

		try {
			game.groups.socket.close();
		} catch (Exception exception1) {}
		// running is cleared only when no stop was requested.
		if (stopRequested) {
			return;
		} else {
			running = false;
			return;
		}
	}
}
