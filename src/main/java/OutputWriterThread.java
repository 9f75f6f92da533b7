/**
 * Drains the outgoing message queue on its own thread, writing each line to the game's writer with
 * lineSuffix appended and flushing at once. It sleeps 100 ms before each take, so it writes at
 * most ten lines per second. It ends when the queue yields null or the thread is interrupted.
 */
public class OutputWriterThread extends Thread {

	private final esGame game;
	
	private TaskQueue queue;
	private static String lineSuffix;
	private static String sendFailedText;

	static {
		// Both texts are decoded once, using the same five-key cycle.
		lineSuffix = decode("");
		sendFailedText = decode("");
	}

	// XOR-decodes a string constant
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	OutputWriterThread(esGame game, TaskQueue messageQueue) {
		this.game = game;
		queue = messageQueue;
	}

	public void run() {
		try {
			while(true) {
				Thread.sleep(100L);
				String outputLine = (String) queue.take();
				if(outputLine == null)
					break;
				writeLine(outputLine);
			}
		} catch(InterruptedException ex) {
			return;
		}
	}

	/**
	 * A 600-character line keeps its first 510 characters plus its last 2, giving 512.
	 */
	public void writeLine(String s) {
		// the text is cut at 510 characters; the CR LF that esGame.send puts on stays
		if(s.length() > 512)
			s = s.substring(0, 510) + s.substring(s.length() - 2);
		// Holding the writer's lock keeps each write and its flush together against other code
		// that locks the same object. A failed write only updates the status line, if one exists.
		synchronized(game.writer) {
			try {
				game.writer.write(s + lineSuffix);
				game.writer.flush();
			} catch(Exception exception) {
				if(game.statusLine != null)
					game.statusLine.setText(sendFailedText);
			}
		}
	}
}
