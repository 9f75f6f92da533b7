import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * Each job of the lobby, from the program's own start (Launcher.main) against a test server that
 * plays the IRC server's part on a loopback socket.
 */
public class LobbyTest {
	private ServerSocket listener;
	private Socket socket;
	private BufferedReader in;
	private Writer out;
	private Frame frame;

	/** Starts the client as the program does and takes its connection. */
	private esGame start(String name) throws Exception {
		listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Launcher.main(new String[] { listener.getInetAddress().getHostAddress(),
				String.valueOf(listener.getLocalPort()), name });
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].getTitle().equals(name) && frames[i].getComponentCount() > 0) {
				frame = frames[i];
			}
		}
		listener.setSoTimeout(10000);
		socket = listener.accept();
		socket.setSoTimeout(10000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
		return ((GameApplet) frame.getComponent(0)).getGame();
	}

	/** Registers the client and lists the given names in the channel. */
	private esGame lobby(String name, String names) throws Exception {
		esGame game = start(name);
		expect("USER ");
		send(":irc 001 " + name + " :Welcome");
		expect("JOIN #lobby");
		send(":irc 353 " + name + " = #lobby :" + names);
		waitFor(() -> game.players.find(name) != null);
		return game;
	}

	@After
	public void stop() throws Exception {
		if (frame != null) {
			frame.dispose();
		}
		if (socket != null) {
			socket.close();
		}
		listener.close();
	}

	private void send(String line) throws Exception {
		out.write(line + "\r\n");
		out.flush();
	}

	/** Reads until a line starts with the prefix and returns it. */
	private String expect(String prefix) throws Exception {
		String line;
		while (!(line = in.readLine()).startsWith(prefix)) {
		}
		return line;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Posts mouse events to the component through the event queue, as a user's would come. */
	private static void mouse(Component c, int x, int y, int... ids) throws Exception {
		for (int i = 0; i < ids.length; i++) {
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c, ids[i],
					System.currentTimeMillis(), 0, x, y, ids[i] == MouseEvent.MOUSE_CLICKED ? 2 : 1, false));
		}
		EventQueue.invokeAndWait(() -> { });
	}

	private static void click(Component c, int x, int y) throws Exception {
		mouse(c, x, y, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
	}

	private static ChoiceDialog dialog() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof ChoiceDialog && windows[i].isShowing()) {
				return (ChoiceDialog) windows[i];
			}
		}
		return null;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Draws the table row as the list does and counts the pixels of the colour. */
	private static int pixels(esGame game, String table, int rgb) {
		BufferedImage image = new BufferedImage(600, 30, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		game.groups.drawItem(g, game.groups.getRow(table), 15);
		int n = 0;
		for (int x = 0; x < 600; x++) {
			for (int y = 0; y < 30; y++) {
				n += (image.getRGB(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
			}
		}
		return n;
	}

	/** Clicks seat 1 of the free table and returns the table window. */
	private PlayerDialog sit(esGame game) throws Exception {
		click(game.groups, 150, 15);
		waitFor(() -> game.tableWindow.isShowing());
		return game.tableWindow;
	}

	@Test
	public void startConnectsFromTheLauncher() throws Exception {
		esGame game = start("starter");
		assertEquals("NICK starter", in.readLine());
		assertTrue(frame.isShowing());
		assertEquals(1, game.window.mode);
		assertTrue(game.groups.isShowing() && game.window.chat.input.isShowing());
	}

	@Test
	public void registersJoinsAndAnswersPing() throws Exception {
		esGame game = start("reg");
		assertEquals("NICK reg", in.readLine());
		assertEquals("USER reg 0 * :reg", in.readLine());
		send(":irc 001 reg :Welcome");
		assertEquals("JOIN #lobby", in.readLine());
		assertEquals(2, game.window.mode);
		assertFalse(game.groups.frozen);
		assertEquals(1, game.groups.getCount());
		assertFalse(game.groups.getRow("1").selectable);
		send("PING :irc.test");
		assertEquals("PONG :irc.test", in.readLine());
	}

	@Test
	public void linesGoOutInOrderCutAndFramed() throws Exception {
		esGame game = lobby("lines", "lines");
		game.send("ONE");
		game.send("TWO");
		StringBuffer longLine = new StringBuffer();
		while (longLine.length() < 600) {
			longLine.append("abcdefghij");
		}
		game.send(longLine.toString());
		game.send("THREE");
		assertEquals("ONE", expect("ONE"));
		assertEquals("TWO", in.readLine());
		assertEquals(longLine.substring(0, 510), in.readLine());
		assertEquals("THREE", in.readLine());
		char[] end = new char[2];
		game.send("X");
		in.read(end, 0, 1);
		in.read(end, 0, 2);
		assertEquals("\r\n", new String(end));
	}

	@Test
	public void readTimeoutSendsKeepAliveAndEndOfStreamCloses() throws Exception {
		esGame game = lobby("idle", "idle");
		game.groups.socket.setSoTimeout(200);
		send("PING wake");
		expect("PONG wake");
		assertTrue(in.readLine().matches("[0-9]+"));
		socket.shutdownOutput();
		waitFor(() -> game.groups.socket.isClosed());
	}

	@Test
	public void failedWriteShowsInTheStatusLine() throws Exception {
		esGame game = lobby("fail", "fail");
		game.statusLine.setText("connected");
		game.groups.socket.close();
		game.send("LOST");
		waitFor(() -> "".equals(field(game.statusLine, "text")));
	}

	@Test
	public void chatSendsLogsAndNamesAPlayer() throws Exception {
		esGame game = lobby("chat", "chat bob");
		GameCanvas input = game.window.chat.input;
		input.setText("hello all");
		input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals("PRIVMSG #lobby :hello all", expect("PRIVMSG"));
		assertEquals("", input.getText());
		send(":bob!b@h PRIVMSG #lobby :hi chat");
		send(":bob!b@h PRIVMSG #lobby :\u0001ACTION waves\u0001");
		waitFor(() -> game.log.getCount() == 3);
		assertEquals("> chat: hello all", game.log.getItem(0));
		assertEquals("> bob: hi chat", game.log.getItem(1));
		assertEquals("> bob waves", game.log.getItem(2));
		mouse(game.players, 20, 5, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED);
		assertEquals("bob: ", input.getText());
	}

	@Test
	public void playersComeAndGoWithTheirTables() throws Exception {
		esGame game = lobby("host", "host @bob +carol");
		assertNotNull(game.players.find("bob"));
		send(":dave!d@h JOIN :#lobby");
		waitFor(() -> game.players.find("dave") != null);
		send(":bob!b@h NOTICE #lobby :1 2");
		waitFor(() -> game.groups.getRow("2") != null);
		send(":bob!b@h QUIT :bye");
		send(":carol!c@h PART #lobby");
		waitFor(() -> game.players.find("carol") == null);
		assertNull(game.players.find("bob"));
		assertNull(game.groups.getRow("1"));
		assertEquals(1, game.groups.getCount());
	}

	@Test
	public void sittingOpensTheTableAndTellsTheLobby() throws Exception {
		esGame game = lobby("sit", "sit bob");
		PlayerDialog table = sit(game);
		assertEquals("PRIVMSG #lobby :\u0001ACTION 1 \u0001", expect("PRIVMSG"));
		assertEquals("NOTICE #lobby :1 1", in.readLine());
		assertEquals("sit", game.groups.getRow("1").nameForValue(1));
		assertEquals("1", table.getTitle());
		assertEquals(2, game.groups.getCount());
		send(":bob!b@h NOTICE #lobby :2 3");
		waitFor(() -> game.groups.getRow("3") != null);
		assertEquals("bob", game.groups.getRow("2").nameForValue(3));
		click(game.groups, 350, 45);
		assertNull(dialog());
		click(game.groups, 150, 75);
		waitFor(() -> dialog() != null);
		dialog().dispatchEvent(new WindowEvent(dialog(), WindowEvent.WINDOW_CLOSING));
		waitFor(() -> dialog() == null);
		assertNull(game.groups.getRow("3").nameForValue(1));
	}

	@Test
	public void aJoiningPlayerGetsTheRoster() throws Exception {
		esGame game = lobby("roster", "roster");
		send(":dave!d@h JOIN :#lobby");
		assertEquals("NOTICE dave :", expect("NOTICE"));
		assertEquals("NOTICE dave :" + game.token + " 1", in.readLine());
		assertEquals(String.valueOf(game.tokenHash(String.valueOf(game.token))),
				game.expectedTokens.lastElement());
	}

	@Test
	public void listsScrollByArrowThumbAndNewestLine() throws Exception {
		esGame game = lobby("scroll", "scroll");
		StringBuffer names = new StringBuffer("p10");
		for (int i = 11; i < 50; i++) {
			names.append(" p").append(i);
		}
		send(":irc 353 scroll = #lobby :" + names);
		waitFor(() -> game.players.getCount() == 41);
		VerticalScrollBar bar = game.players.scrollBar;
		mouse(bar, 8, bar.getSize().height - 8, MouseEvent.MOUSE_PRESSED);
		waitFor(() -> game.players.getTopIndex() >= 3);
		mouse(bar, 8, bar.getSize().height - 8, MouseEvent.MOUSE_RELEASED);
		int top = game.players.getTopIndex();
		Thread.sleep(300);
		assertEquals(top, game.players.getTopIndex());
		mouse(bar, 8, 20, MouseEvent.MOUSE_PRESSED);
		mouse(bar, 8, 20, MouseEvent.MOUSE_MOVED);
		int height = game.players.height;
		frame.setSize(800, 700);
		frame.validate();
		waitFor(() -> game.players.height != height);
		EventQueue.invokeAndWait(() -> { });
		ScrollRegion region = (ScrollRegion) field(bar, "thumb");
		assertEquals((game.players.height - 32 - region.bounds.height) / (float) (41 - game.players.height / game.players.rowHeight), bar.pixelsPerUnit, 0.01);
		int thumb = region.bounds.y;
		mouse(bar, 8, thumb + 5, MouseEvent.MOUSE_PRESSED);
		mouse(bar, 8, thumb + 105, MouseEvent.MOUSE_DRAGGED);
		assertEquals((int) ((thumb + 100 - 16) / bar.pixelsPerUnit), game.players.getTopIndex());
		for (int i = 0; i < 30; i++) {
			send(":bob!b@h PRIVMSG #lobby :line " + i);
		}
		waitFor(() -> game.log.getCount() == 30);
		assertTrue(game.log.getTopIndex() > 0);
		assertEquals(game.log.getMaxTopIndex(), game.log.getTopIndex());
	}

	@Test
	public void piecesMoveToSlotsAndPiles() throws Exception {
		esGame game = lobby("board", "board");
		PlayerDialog table = sit(game);
		GameBoard board = table.board;
		DisplayPanel display = game.window.display;
		click(board, 110, 65);
		assertEquals(3, board.selectedPiece);
		assertTrue(display.active);
		assertEquals(4, display.value);
		boolean paused = display.paused;
		waitFor(() -> display.paused != paused);
		click(board, 110, 220);
		waitFor(() -> board.selectedPiece == -1);
		assertEquals(107, board.pieces[3].x);
		assertEquals(216, board.pieces[3].y);
		assertEquals(3, board.containers[0].size());
		assertEquals("1", table.getTitle());
		assertFalse(display.active);
		click(board, 110, 65);
		click(board, 210, 65);
		waitFor(() -> board.containers[1].size() == 1);
		assertEquals(2, board.containers[0].size());
		assertEquals(2, board.containers[1].get(0));
		assertEquals(207, board.pieces[2].x);
		assertEquals(60, board.pieces[2].y);
	}

	@Test
	public void pickedIconShowsAtTheLocalPlayersSeat() throws Exception {
		esGame game = lobby("icon", "icon");
		game.takeSeat("1", "icon", "1");
		assertEquals(0, pixels(game, "1", 0xD08A30));
		click(game.window.chat.getComponent(1), 3 * 35 + 5, 20);
		assertEquals(3, game.selectedIcon);
		assertTrue(pixels(game, "1", 0xD08A30) > 0);
	}

	@Test
	public void checkboxSwitchesRowsToFlatFills() throws Exception {
		esGame game = lobby("plain", "plain");
		int row = pixels(game, "1", 0xD4D8EC);
		assertTrue(row > 0);
		click(game.window.chat.getComponent(2), 5, 10);
		assertTrue(game.plainRows);
		assertEquals(0, pixels(game, "1", 0xD4D8EC));
		assertTrue(pixels(game, "1", game.rowColor.getRGB() & 0xFFFFFF) > 0);
		ToggleButton unshown = new ToggleButton(game, "");
		unshown.setLabel("plain rows");
		assertTrue(unshown.getPreferredSize().width > 32);
		ToggleButton shown = (ToggleButton) game.window.chat.getComponent(2);
		shown.setLabel("plain rows");
		assertEquals(shown.getPreferredSize().width, ((Image) field(shown, "offscreenImage")).getWidth(null));
	}

	@Test
	public void dialogAnswersThePressedButtonOrZero() throws Exception {
		esGame game = lobby("dialog", "dialog");
		int[] answer = new int[] { -1 };
		EventQueue.invokeLater(() -> answer[0] = game.showDialog("t", "m", new String[] { "a", "b" }, null));
		waitFor(() -> dialog() != null);
		click(((Container) dialog().getComponent(1)).getComponent(1), 5, 5);
		waitFor(() -> answer[0] == 2);
		EventQueue.invokeLater(() -> answer[0] = game.showDialog("t", "m", new String[] { "a" }, null));
		waitFor(() -> dialog() != null);
		dialog().dispatchEvent(new WindowEvent(dialog(), WindowEvent.WINDOW_CLOSING));
		waitFor(() -> answer[0] == 0);
	}

	@Test
	public void imagesLoadThroughTheColorFilter() throws Exception {
		esGame game = lobby("images", "images");
		ColorFilter filter = new ColorFilter(game, 3);
		assertEquals(0, filter.filterRGB(0, 0, -13565697) >>> 24);
		assertEquals(0, filter.filterRGB(0, 0, -13434625) >>> 24);
		assertEquals(0, filter.filterRGB(0, 0, 0) >>> 24);
		assertEquals(0xFFB4B8D8, filter.filterRGB(0, 0, 0xFFB4B8D8));
		BufferedImage image = new BufferedImage(30, 60, BufferedImage.TYPE_INT_ARGB);
		image.getGraphics().drawImage(game.buttonImage, 0, 0, null);
		assertEquals(0xFFB4B8D8, image.getRGB(15, 30));
	}
}
