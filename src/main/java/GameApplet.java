import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * The lobby: the table list under its seat-number bar, the players, the log, the status line,
 * the chat bar and the piece display.
 */
public class GameApplet extends Applet {
	private static final long serialVersionUID = 1L;
	private esGame game;
	/** 1 while connecting, 2 in the lobby. */
	int mode;
	Toolbar chat;
	DisplayPanel display;

	public esGame getGame() {
		return game;
	}

	public void init() {
		mode = 1;
		// The port parameter must be a number; a missing or non-numeric one throws here, before
		// any panel is built.
		game = new esGame(this, getParameter("host"), Integer.parseInt(getParameter("port")), getParameter("name"));
		setLayout(new BorderLayout());
		setBackground(game.backgroundColor);
		BorderPanel lobby = new BorderPanel(game);
		lobby.setLayout(new BorderLayout(2, 2));
		Panel tables = new Panel(new BorderLayout());
		tables.add(BorderLayout.NORTH, new TabBar(game, new String[] { "", "1", "2", "3", "4" },
				new int[] { 100, 100, 100, 100, 100 }));
		// Each panel goes into the game's own field as it is made, because handleLine and takeSeat
		// reach the panels only through those fields.
		tables.add(BorderLayout.CENTER, game.groups = new PlayerListPanel(game, 30));
		lobby.add(BorderLayout.NORTH, tables);
		lobby.add(BorderLayout.EAST, game.players = new ClickableLogPanel(game, 18));
		lobby.add(BorderLayout.CENTER, game.log = new ColoredLogPanel(game, 15));
		Panel bottom = new Panel(new BorderLayout());
		bottom.add(BorderLayout.NORTH, game.statusLine = new TextButton(game, ""));
		bottom.add(BorderLayout.CENTER, chat = new Toolbar(game));
		// made after the table list: its palette comes from the table window
		bottom.add(BorderLayout.EAST, display = new DisplayPanel(this));
		lobby.add(BorderLayout.SOUTH, bottom);
		add(BorderLayout.CENTER, lobby);
	}

	public void start() {
		// init() has already stored every panel in the game when the connection thread starts.
		new GameThread(game).start();
	}
}
