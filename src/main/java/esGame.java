import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Vector;
import javax.imageio.ImageIO;

/**
 * The client core: the look shared by every part, the connection to the IRC host and what the
 * lobby does with each line it reads.
 */
public class esGame {
	Color backgroundColor = new Color(225, 225, 235);
	Color panelColor = new Color(200, 200, 220);
	Color highlightColor = new Color(255, 240, 190);
	Color selectionColor = new Color(205, 220, 255);
	Color rowColor = new Color(235, 235, 245);
	Color textColor = Color.black;
	Color defaultColor = Color.darkGray;
	Font defaultFont = new Font(Font.DIALOG, Font.PLAIN, 11);
	Font dialogFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	Font font = new Font(Font.DIALOG, Font.BOLD, 11);
	Font logFont = new Font(Font.MONOSPACED, Font.PLAIN, 12);
	Image buttonImage, buttonSprites, buttonIcon, seatIcon, checkboxImage, fieldImage, skinImage,
			rowImage, primaryButtonImage, secondaryButtonImage;
	GameApplet window;
	PlayerListPanel groups;
	ClickableLogPanel players;
	ColoredLogPanel log;
	TextButton statusLine;
	PlayerDialog tableWindow;
	BufferedReader reader;
	Writer writer;
	String playerName;
	int token;
	boolean hashWithNames;
	Vector expectedTokens = new Vector();
	int selectedIcon;
	boolean highlighted;
	boolean plainRows;
	private final String host;
	private final int port;
	private final String channel = "#lobby";
	private final TaskQueue queue = new TaskQueue(this);
	private final Image icons;

	public esGame(GameApplet window, String host, int port, String name) {
		this.window = window;
		this.host = host;
		this.port = port;
		playerName = name;
		buttonImage = image("button.png");
		buttonSprites = image("sprites.png");
		buttonIcon = image("buttonicon.png");
		seatIcon = image("seat.png");
		checkboxImage = image("checkbox.png");
		fieldImage = image("field.png");
		skinImage = image("skin.png");
		rowImage = image("row.png");
		primaryButtonImage = image("primary.png");
		secondaryButtonImage = image("secondary.png");
		icons = image("icons.png");
	}

	private Image image(String name) {
		try {
			return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
					ImageIO.read(getClass().getResource(name)).getSource(), new ColorFilter(this, 3)));
		} catch (Exception e) {
			return null;
		}
	}

	static String messagePrefix(esGame game) {
		return "\u0001ACTION ";
	}

	static String messageSuffix(esGame game) {
		return "\u0001";
	}

	static String channelName(esGame game) {
		return game.channel;
	}

	public void runGame() {
		try {
			groups.socket = new Socket(host, port);
			// the reader's keep-alive line goes out when nothing came for a minute
			groups.socket.setSoTimeout(60000);
			reader = new BufferedReader(new InputStreamReader(groups.socket.getInputStream(), "UTF-8"));
			writer = new OutputStreamWriter(groups.socket.getOutputStream(), "UTF-8");
		} catch (Exception e) {
			statusLine.setText(e.toString());
			return;
		}
		new OutputWriterThread(this, queue).start();
		new InputReaderThread(this).start();
		send("NICK " + playerName);
		send("USER " + playerName + " 0 * :" + playerName);
	}

	public void send(String line) {
		queue.put(line + "\r\n");
	}

	public void sendTo(String to, String text) {
		send("NOTICE " + to + " :" + text);
	}

	public void postMessage(String text) {
		send("PRIVMSG " + channel + " :" + text);
		show(playerName, text);
	}

	private void show(String nick, String text) {
		String prefix = messagePrefix(this);
		if (text.startsWith(prefix) && text.endsWith(messageSuffix(this))) {
			log.appendLine("> " + nick + " " + text.substring(prefix.length(), text.length() - 1));
		} else {
			log.appendLine("> " + nick + ": " + text);
		}
	}

	public void handleLine(String line) {
		String nick = "";
		if (line.startsWith(":")) {
			nick = line.substring(1, line.indexOf(' '));
			line = line.substring(line.indexOf(' ') + 1);
			if (nick.indexOf('!') > 0) {
				nick = nick.substring(0, nick.indexOf('!'));
			}
		}
		int colon = line.indexOf(" :");
		String text = colon < 0 ? "" : line.substring(colon + 2);
		String[] words = (colon < 0 ? line : line.substring(0, colon)).split(" ");
		if (words[0].equals("PING")) {
			send("PONG" + line.substring(4));
		} else if (words[0].equals("001")) {
			send("JOIN " + channel);
			window.mode = 2;
			freeTable();
			groups.frozen = false;
		} else if (words[0].equals("353")) {
			String[] names = text.split(" ");
			for (int i = 0; i < names.length; i++) {
				players.addEntry(new GameItem(names[i].replaceFirst("^[~&@%+]+", "")));
			}
		} else if (words[0].equals("JOIN") && !nick.equals(playerName)) {
			players.addEntry(new GameItem(nick));
			groups.broadcastRoster(nick);
		} else if (words[0].equals("PART") || words[0].equals("QUIT")) {
			groups.removeFromRows(nick);
			players.removeLine(nick);
		} else if (words[0].equals("PRIVMSG")) {
			show(nick, text);
		} else if (words[0].equals("NOTICE") && words[1].equalsIgnoreCase(channel)) {
			String[] seat = text.split(" ");
			takeSeat(seat[0], nick, seat[1]);
		}
	}

	public void takeSeat(String table, String name, String seat) {
		GameItem item = players.find(name);
		ChoiceGroup old = groups.getRow(item.title);
		if (old != null) {
			old.removeEntry(item);
		}
		ChoiceGroup row = groups.getRow(table);
		if (row == null) {
			row = new ChoiceGroup(this, table);
			groups.setReady(row, true);
		}
		row.addEntry(item, Integer.parseInt(seat));
		groups.refreshRow(table);
		freeTable();
	}

	// adds a table without players unless one is there
	private void freeTable() {
		for (int i = 0; i < groups.getCount(); i++) {
			if (((ChoiceGroup) groups.getItem(i)).entries.size() == 0) {
				return;
			}
		}
		groups.setReady(new ChoiceGroup(this, groups.nextAvailableName()), true);
	}

	public void select(String name) {
		window.chat.input.setText(name + ": ");
		window.chat.input.requestFocus();
	}

	public int showDialog(String title, String msg, String[] labels, Frame owner) {
		ChoiceDialog dialog = new ChoiceDialog(this, owner, title, msg, labels);
		dialog.setVisible(true);
		return dialog.getSelectedIndex();
	}

	public Dimension centeredLocation(int w, int h) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension((screen.width - w) / 2, (screen.height - h) / 2);
	}

	// icon i (1 to 6) of the 30-pixel cells of the icon strip, scaled into the box
	public void drawIcon(Graphics g, int i, int x, int y, int w, int h) {
		if (i > 0) {
			g.drawImage(icons, x, y, x + w, y + h, (i - 1) * 30, 0, i * 30, 30, null);
		}
	}

	public String pad(String s, int n) {
		StringBuffer buffer = new StringBuffer(s);
		while (buffer.length() < n) {
			buffer.append(' ');
		}
		return buffer.toString();
	}

	public String shorten(String s, int n) {
		return s == null || s.length() <= n ? s : s.substring(0, n);
	}

	public long tokenHash(String s) {
		return s.hashCode();
	}
}
