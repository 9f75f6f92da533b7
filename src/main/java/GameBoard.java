import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * The board of a table window: the rack of 31 slots, the piles and the pieces. A click on a
 * piece selects it; with one selected, a click on a slot or a pile moves it there.
 */
public class GameBoard extends Canvas {
	private static final long serialVersionUID = 7L;
	private final esGame game;
	PlayerDialog model;
	Point[] pieces;
	IntList[] containers;
	int selectedPiece;
	Color background;
	Color panelColor;
	Image icon;

	public GameBoard(esGame game, PlayerDialog model) {
		this.game = game;
		this.model = model;
		background = new Color(60, 120, 80);
		panelColor = new Color(90, 150, 110);
		icon = game.seatIcon;
		// -1 means no piece is selected. redraw turns the lobby's piece display off for it.
		selectedPiece = -1;
		containers = new IntList[2];
		for (int i = 0; i < containers.length; i++) {
			containers[i] = new IntList(game);
			containers[i].x = 107 + i * 100;
			containers[i].y = 60;
		}
		// All four pieces start stacked on pile 0 at 107,60. Pile 1 is 100 pixels right, at
		// 207,60.
		pieces = new Point[4];
		for (int i = 0; i < pieces.length; i++) {
			pieces[i] = new Point(containers[0].x, containers[0].y);
			containers[0].add(i);
		}
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	// rack slots 0 to 30 where MoveAnimator puts them, piles from 100 on
	private Rectangle box(int slot) {
		// Slots from 100 up are piles: slot 101 is containers[1].
		if (slot > 99) {
			return new Rectangle(containers[slot - 100].x, containers[slot - 100].y, 24, 34);
		}
		// Slots 0 to 14 form the top row at y 216, and 15 to 30 form the lower row at y 255. For
		// example, slot 3 is at x 107+3*25=182, and slot 20 is at x 107+5*25=232.
		return new Rectangle(107 + (slot < 15 ? slot : slot - 15) * 25, slot < 15 ? 216 : 255, 24, 34);
	}

	public void drawSlot(Graphics g, int value, int x, int y, int w, int h) {
		g.setColor(panelColor.darker());
		g.drawRect(x, y, w - 1, h - 1);
		game.drawIcon(g, value, x + 2, y + 2, w - 4, h - 4);
	}

	public void paint(Graphics g) {
		g.setColor(background);
		g.fillRect(0, 0, getSize().width, getSize().height);
		// After slot 30 the loop jumps to 100, so numbers 31 to 99 are never drawn or hit.
		for (int s = 0; s < 100 + containers.length; s = s == 30 ? 100 : s + 1) {
			Rectangle r = box(s);
			drawSlot(g, 0, r.x, r.y, r.width, r.height);
			if (s > 99) {
				g.setColor(Color.white);
				g.drawString(String.valueOf(containers[s - 100].size()), r.x + 8, r.y + r.height + 14);
			}
		}
		for (int i = 0; i < pieces.length; i++) {
			drawSlot(g, i + 1, pieces[i].x, pieces[i].y, 24, 34);
		}
		if (selectedPiece > -1) {
			g.setColor(Color.yellow);
			g.drawRect(pieces[selectedPiece].x - 1, pieces[selectedPiece].y - 1, 25, 35);
		}
	}

	/**
	 * Repaints the board and shows the selected piece in the lobby's piece display.
	 */
	public void redraw() {
		repaint();
		game.window.display.active = selectedPiece > -1;
		game.window.display.setValue(selectedPiece + 1);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			if (selectedPiece < 0) {
				// Pieces are painted in index order, so this scans from the highest index and
				// stops at the first hit. That picks the piece on top.
				for (int i = pieces.length - 1; i >= 0 && selectedPiece < 0; i--) {
					if (new Rectangle(pieces[i].x, pieces[i].y, 24, 34).contains(e.getPoint())) {
						selectedPiece = i;
					}
				}
				redraw();
			} else {
				for (int s = 0; s < 100 + containers.length; s = s == 30 ? 100 : s + 1) {
					if (box(s).contains(e.getPoint())) {
						// A press outside every slot and pile keeps the piece selected.
						model.movePiece(selectedPiece, s, true);
						break;
					}
				}
			}
		}
		super.processMouseEvent(e);
	}
}
