import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * The table window of a row of the table list, with the board.
 */
public class PlayerDialog extends Frame {
	private static final long serialVersionUID = 3L;
	private final ChoiceGroup row;
	GameBoard board;

	public PlayerDialog(esGame game, ChoiceGroup row) {
		super(row.describe());
		this.row = row;
		board = new GameBoard(game, this);
		add(board);
		setSize(540, 340);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Only the newest table window is kept. getPalette and the lobby's piece display go
		// through this field.
		game.tableWindow = this;
	}

	static GameBoard getPalette(esGame game) {
		return game.tableWindow.board;
	}

	public void activate() {
		toFront();
	}

	public void update() {
		setTitle(row.describe());
		board.redraw();
	}

	/**
	 * The board's click animates the move; the animation calls back without animating when the
	 * piece lands on a slot. The piece leaves the pile it was in.
	 */
	public void movePiece(int piece, int slot, boolean animate) {
		// The pile a piece lies in is not recorded, so the piece is taken out of every pile.
		for (int i = 0; i < board.containers.length; i++) {
			board.containers[i].remove(piece);
		}
		if (animate) {
			new MoveAnimator(board, piece, slot).start();
		} else {
			update();
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The Frame does not close by itself, so a close request disposes of the window here.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
	}
}
