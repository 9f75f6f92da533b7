/*
 * Paints a list of table rows, each with a join button on the left and four seat columns showing
 * either a seat button or the seated player's name. It also turns clicks on those buttons into a
 * join request. Mouse motion and presses map the x coordinate to a button index (0 for the row
 * button, 1–4 for seats), kept in hoverIndex and selectedIndex. The three draw methods read these
 * to choose the normal, hovered or pressed sprite band. On release, the row's state is checked
 * and, if allowed, a chat message and a seat command are sent, the seat is recorded through the
 * game and a player dialog opens. Other methods remove players or rows, rebuild a row's entry, and
 * send a recipient the roster with a fresh token whose expected hash is queued on the game.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Vector;

/**
 * Rows are ChoiceGroup items kept by the inherited list methods (findItem, getItem, getCount,
 * addItemNamed, removeItem, setSelected); each mouse handler here sets its own index before
 * calling the superclass handler.
 */
public class PlayerListPanel extends Settings implements MouseListener, MouseMotionListener {

	private final esGame game;
	public PlayerDialog popup;
	private static final long serialVersionUID = 20L;
	public final int columnCount = 5;
	/**
	 * Number of seat columns drawn; column k spans x 110+100k to 190+100k, and these are the same
	 * ranges the mouse handlers test.
	 */
	public final int seatCount = 4;
	Socket socket;
	/**
	 * -1 once the mouse has left the panel, 0 over the row button, 1–4 over a seat, 5 anywhere
	 * else inside the panel.
	 */
	private int hoverIndex = -1;
	/**
	 * -1 when no button is pressed; set in mousePressed and reset to -1 on every release that gets
	 * past the frozen check.
	 */
	private int selectedIndex = -1;
	/**
	 * Starts true, so presses leave selectedIndex alone and releases return at once until
	 * something clears it.
	 */
	boolean frozen = true;
	/**
	 * Row names that block a join: a release on such a row shows a message instead of taking a
	 * seat, and removeRow drops the name together with its row.
	 */
	Vector names;
	/**
	 * Shared generator for the tokens made in broadcastRoster.
	 */
	private static final SecureRandom tokenRandom = new SecureRandom();
	
	public PlayerListPanel(esGame game, int rowHeight) {
		super(game, rowHeight);
		this.game = game;
		// Gives popup a value before any join happens; mouseReleased replaces it on each
		// successful seat request.
		popup = new PlayerDialog(game, new ChoiceGroup(game,""));
		addMouseListener(this);
		addMouseMotionListener(this);
		// Initial capacity 5, growing by 5 at a time.
		names = new Vector(5,5);
	}
	
	/**
	 * Marks the row as ready or not and refreshes its entry.
	 */
	public void setReady(ChoiceGroup row, boolean r) {
		if (row == null) {
			return;
		}
		// A ready row becomes non-selectable, which is the state in which empty seat buttons are
		// drawn and seat clicks are accepted in mouseReleased.
		row.selectable = !r;
		// Re-registers the row under its current description so the list shows the new state.
		addItemNamed(row, row.describe());
	}	
	
	/**
	 * Draw a row with no button highlighted.
	 */
	public void drawItem(Graphics g, Object item, int y) {
		ChoiceGroup row = (ChoiceGroup)item;
		// A null item draws nothing.
		if (row == null) {
			return;
		}
		g.setFont(game.font);
		g.setColor(game.rowColor);
		// Plain mode fills a flat rectangle. Otherwise a 30 px wide image is drawn as three
		// slices: a 10 px left cap, a middle stretched to the panel width, and a 10 px right cap.
		if (game.plainRows) {
			g.fillRect(1, y-15, getSize().width, 30);
		} else {
			g.drawImage(game.rowImage, 1, y-15, 11, y+15, 0,0,10,30,this);
			g.drawImage(game.rowImage, 11, y-15, getSize().width-10, y+15, 10,0,20,30,this);
			g.drawImage(game.rowImage, getSize().width-10, y-15, getSize().width, y+15, 20,0,30,30,this);
		}
		g.setColor(game.rowColor.darker());
		
		g.drawRect(34, y-15, getSize().width, 30);
		// Wrapped rows get only the caption from strings[10]; others get the join button at x
		// 40–90, drawn from the top band (y 0–20) of buttonImage. The hovered band is y 20–40 and
		// the pressed band is y 40–60.
		if (!row.wrapped) {
			g.drawImage(game.buttonImage, 40, y-10, 50, y+10, 0,0,10,20,this);
			g.drawImage(game.buttonImage, 50, y-10, 80, y+10, 10,0,20,20,this);
			g.drawImage(game.buttonImage, 80, y-10, 90, y+10, 20,0,30,20,this);
			g.drawImage(game.buttonIcon, 45, y-6, this);
			g.setColor(game.textColor);
			g.drawString(strings[9], 57, y+4);
		} else {
			g.drawString(strings[10], 57, y+4);
		}

		// the row label, left of the button
		g.drawString(item.toString(), 7, y+5);
		g.setColor(Color.black);

		// Seat numbers are 1-based, so column k asks the row for value k+1, and names are cut to
		// 10 characters.
		for (int k=0;k<Math.max(1,seatCount);k++) {
			
			// the name in this column, if any
			String n = game.shorten(row.nameForValue(k+1), 10);
			if (n == null) {
				// An empty seat shows a button only when the row is neither selectable nor
				// wrapped; otherwise the column stays blank.
				if (!row.selectable && !row.wrapped) {
					g.drawImage(game.buttonImage, 110+k*100, y-10, 120+k*100, y+10, 0,0,10,20,this);
					g.drawImage(game.buttonImage, 120+k*100, y-10, 180+k*100, y+10, 10,0,20,20,this);
					g.drawImage(game.buttonImage, 180+k*100, y-10, 190+k*100, y+10, 20,0,30,20,this);
					g.drawImage(game.seatIcon, 116+k*100, y-7, this);
					// The caption is drawn twice, first in white one pixel right and down, then in
					// the text colour, giving a shadow.
					g.setColor(Color.white);
					g.drawString(strings[8], 139+k*100, y+5);
					g.setColor(game.textColor);
					g.drawString(strings[8], 138+k*100, y+4);
				}
			} else {
				// offset is half the text width minus 3, centring the name near x 153+100k; a 40
				// px name gives offset 17 and starts at x 133 in column 0, with its 20 px icon 22
				// px further left.
				int offset = getFontMetrics(game.font).stringWidth(n)/2 - 3;
				g.setColor(game.textColor);
				g.drawString(n, 150-offset+k*100, y+4); //center it
				// and the image for the name
				game.drawIcon(g, game.players.imageFor(n), 150 - offset + k*100 - 22, y-10, 20, 20);
			}
		}
		g.setColor(game.textColor);
		// Names from joinUnselected go at x 500, just past the last seat column, which ends at
		// 490.
		g.drawString(row.joinUnselected(), 500, y+5);
		
	}
	
	/**
	 * Draw the row under the mouse, highlighting the hovered button.
	 */
	public void drawHovered(Graphics g, Object item, int y) {
		// With the mouse outside the panel (-1) the row is drawn as normal; any other value,
		// including 5, gets the highlight fill.
		if (hoverIndex>-1) {
			ChoiceGroup row = (ChoiceGroup)item;
			g.setColor(game.highlightColor);
			g.fillRect(1, y-15, getSize().width, 30);
			g.setColor(game.rowColor.darker());
			g.drawRect(1, y-15, getSize().width, 30);
			g.drawRect(1, y-15, 34, 30);
			
			if (!row.wrapped) {
				// Only the button under the mouse switches to the hovered band; the other buttons
				// keep the normal band.
				if (hoverIndex == 0) {
					g.drawImage(game.buttonImage, 40, y-10, 50, y+10, 0,20,10,40,this);
					g.drawImage(game.buttonImage, 50, y-10, 80, y+10, 10,20,20,40,this);
					g.drawImage(game.buttonImage, 80, y-10, 90, y+10, 20,20,30,40,this);
				} else {
					g.drawImage(game.buttonImage, 40, y-10, 50, y+10, 0,0,10,20,this);
					g.drawImage(game.buttonImage, 50, y-10, 80, y+10, 10,0,20,20,this);
					g.drawImage(game.buttonImage, 80, y-10, 90, y+10, 20,0,30,20,this);
				}
				g.drawImage(game.buttonIcon, 45, y-6, this);
				g.setColor(Color.gray);
				// In this state the label and the button caption are drawn only for unwrapped
				// rows.
				g.drawString(row.name, 7, y+5);
				g.drawString(strings[9], 57, y+4);
			}
			g.setColor(game.textColor);

			for (int k=0;k<Math.max(1,seatCount);k++) {
				
				// the name in this column, if any
				String n = game.shorten(row.nameForValue(k+1), 10);
				if (n == null) {
					if (!row.selectable && !row.wrapped) {
						// A seat button turns hovered only when hoverIndex equals its 1-based seat
						// number.
						if (hoverIndex == k+1) {
							g.drawImage(game.buttonImage, 110+k*100, y-10, 120+k*100, y+10, 0,20,10,40,this);
							g.drawImage(game.buttonImage, 120+k*100, y-10, 180+k*100, y+10, 10,20,20,40,this);
							g.drawImage(game.buttonImage, 180+k*100, y-10, 190+k*100, y+10, 20,20,30,40,this);
							g.drawImage(game.seatIcon, 116+k*100, y-7, this);
							g.setColor(Color.white);
							g.drawString(strings[8], 137+k*100, y+4);
							g.setColor(game.textColor);
							g.drawString(strings[8], 138+k*100, y+4);
						} else {
							g.drawImage(game.buttonImage, 110+k*100, y-10, 120+k*100, y+10, 0,0,10,20,this);
							g.drawImage(game.buttonImage, 120+k*100, y-10, 180+k*100, y+10, 10,0,20,20,this);
							g.drawImage(game.buttonImage, 180+k*100, y-10, 190+k*100, y+10, 20,0,30,20,this);
							g.setColor(Color.white);
							g.drawImage(game.seatIcon, 116+k*100, y-7, this);
							g.drawString(strings[8], 139+k*100, y+5);
							g.setColor(game.textColor);
							g.drawString(strings[8], 138+k*100, y+4);
						}
					}
				} else {
					int offset = getFontMetrics(game.font).stringWidth(n)/2 - 3;
					g.setColor(game.textColor);
					g.drawString(n, 150-offset+k*100, y+4); //center it
					// and the image for the name
					game.drawIcon(g, game.players.imageFor(n), 150 - offset + k*100 - 22, y-10, 20, 20);
				}
			}
			g.setColor(game.textColor);
			g.drawString(row.joinUnselected(), 500, y+5);
		} else {
			drawItem(g, item, y);
		}
	}
	
	/**
	 * Draw the row with the pressed button highlighted.
	 */
	public void drawSelected(Graphics g, Object item, int y) {
		// With no press recorded the row is drawn as normal, with no highlight fill.
		if (selectedIndex>-1) {
			ChoiceGroup row = (ChoiceGroup)item;
			g.setColor(game.rowColor.darker());
			g.drawRect(1, y-15, getSize().width, 30);
			g.drawRect(1, y-15, 34, 30);
			
			if (!row.wrapped) {
				// The pressed row button uses the bottom band, and its icon and caption shift one
				// pixel right and down to look pushed in.
				if (selectedIndex == 0) {
					g.drawImage(game.buttonImage, 40, y-10, 50, y+10, 0,40,10,60,this);
					g.drawImage(game.buttonImage, 50, y-10, 80, y+10, 10,40,20,60,this);
					g.drawImage(game.buttonImage, 80, y-10, 90, y+10, 20,40,30,60,this);
					g.drawImage(game.buttonIcon, 46, y-5, this);
					g.setColor(Color.gray);
					g.drawString(item.toString(), 7, y+5);
					g.drawString(strings[9], 58, y+5);
				} else {
					g.drawImage(game.buttonImage, 40, y-10, 50, y+10, 0,0,10,20,this);
					g.drawImage(game.buttonImage, 50, y-10, 80, y+10, 10,0,20,20,this);
					g.drawImage(game.buttonImage, 80, y-10, 90, y+10, 20,0,30,20,this);
					g.drawImage(game.buttonIcon, 45, y-6, this);
					g.setColor(Color.gray);
					g.drawString(item.toString(), 7, y+5);
					g.drawString(strings[9], 57, y+4);
					g.setColor(Color.black);
				}
			}
			g.setColor(game.textColor);

			for (int k=0;k<Math.max(1,seatCount);k++) {
				
				// the name in this column, if any
				String n = game.shorten(row.nameForValue(k+1), 10);
				if (n == null) {
					if (!row.selectable && !row.wrapped) {
						// The pressed seat uses the bottom band, with its icon moved one pixel and
						// a single caption without the shadow.
						if (selectedIndex == k+1) {
							g.drawImage(game.buttonImage, 110+k*100, y-10, 120+k*100, y+10, 0,40,10,60,this);
							g.drawImage(game.buttonImage, 120+k*100, y-10, 180+k*100, y+10, 10,40,20,60,this);
							g.drawImage(game.buttonImage, 180+k*100, y-10, 190+k*100, y+10, 20,40,30,60,this);
							g.drawImage(game.seatIcon, 117+k*100, y-6, this);
							g.setColor(game.textColor);
							g.drawString(strings[8], 138+k*100, y+5);
						} else {
							g.drawImage(game.buttonImage, 110+k*100, y-10, 120+k*100, y+10, 0,0,10,20,this);
							g.drawImage(game.buttonImage, 120+k*100, y-10, 180+k*100, y+10, 10,0,20,20,this);
							g.drawImage(game.buttonImage, 180+k*100, y-10, 190+k*100, y+10, 20,0,30,20,this);
							g.drawImage(game.seatIcon, 116+k*100, y-7, this);
							g.setColor(Color.white);
							g.drawString(strings[8], 139+k*100, y+5);
							g.setColor(game.textColor);
							g.drawString(strings[8], 138+k*100, y+4);
						}
					}
				} else {
					int offset = getFontMetrics(game.font).stringWidth(n)/2 - 3;
					g.setColor(game.textColor);
					g.drawString(n, 150-offset+k*100, y+4); //center it
					// and the image for the name
					game.drawIcon(g, game.players.imageFor(n), 150 - offset + k*100 - 22, y-10, 20, 20);
				}
			}
			g.setColor(game.textColor);
			g.drawString(row.joinUnselected(), 500, y+5);
		} else {
			drawItem(g, item, y);
		}
	}
	
	
	// ========= Misc Utilities  ===========
	
	public Dimension getMinimumSize() {
		// Reports the same 150 by 200 size as getPreferredSize.
		return new Dimension(150, 200);
	}

	public Dimension getPreferredSize() {
		return new Dimension(150, 200);
	}
	
	public ChoiceGroup getRow(String n) {
		return (ChoiceGroup)findItem(n);
	}
	
	public String nextAvailableName() {
		// Returns the smallest of "1" to "999" that is not yet a row key; with rows "1", "2" and
		// "4" it returns "3".
		for (int k = 1; k<1000; k++) {
			ChoiceGroup c = (ChoiceGroup)findItem(String.valueOf(k));
			if (c == null) {
				return String.valueOf(k);
			}
		}
		// Reached only when all 999 numbers are taken; it falls back to one more than the row
		// count.
		return String.valueOf(getCount()+1);
	}
	
	
	// ============= Mouse Handlers ==================
	
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
		repaint();
	}
	public void mouseExited(MouseEvent e) {
		// Resetting to -1 makes drawHovered fall back to the plain row drawing.
		hoverIndex = -1;
		repaint();
	}
	public void mouseMoved(MouseEvent e) {
	   	// Ranges are strict and do not overlap, so border pixels such as x 90, 100 or 190 fall
	   	// through to 5.
	   	if (e.getX() > 410 && e.getX() < 490) {
			hoverIndex = 4;
		} else if (e.getX() > 310 && e.getX() < 390) {
			hoverIndex = 3;
		} else if (e.getX() > 210 && e.getX() < 290) {
			hoverIndex = 2;
		} else if (e.getX() > 110 && e.getX() < 190) {
			hoverIndex = 1;
		} else if (e.getX() > 40 && e.getX() < 90) {
			hoverIndex = 0;
		} else {
			// 5 keeps the row highlighted without marking any button.
			hoverIndex = 5;
		}
		// The superclass handler runs after hoverIndex is set, and the repaint follows it.
		super.mouseMoved(e);
	  	repaint();
	}
	public void mousePressed(MouseEvent e) {
		// While frozen, selectedIndex keeps its last value, which is -1 after any completed
		// release.
		if (!frozen) {
		   	if (e.getX() > 410 && e.getX() < 490) {
				selectedIndex = 4;
			} else if (e.getX() > 310 && e.getX() < 390) {
				selectedIndex = 3;
			} else if (e.getX() > 210 && e.getX() < 290) {
				selectedIndex = 2;
			} else if (e.getX() > 110 && e.getX() < 190) {
				selectedIndex = 1;
			} else if (e.getX() > 40 && e.getX() < 90) {
				selectedIndex = 0;
			} else {
				selectedIndex = -1;
			}
		}
		// The superclass handler runs whether or not the panel is frozen.
		super.mousePressed(e);
	}
	public void mouseReleased(MouseEvent e) {
		// A frozen release returns before resetting state or calling the superclass handler.
		if (frozen) {
			return;
		}
	   	if (selectedIndex > -1) {
			ChoiceGroup row = (ChoiceGroup)getSelectedItem();
			// Wrapped rows accept no clicks; the event is consumed and the press cleared. This
			// early return, like the next two, skips super.mouseReleased and setSelected(-1).
			if (row != null && row.wrapped) {
				e.consume();
				selectedIndex = -1;
				return;
			}
			// A selectable row lets only the row button (index 0) through; its seat clicks are
			// dropped.
			if (row != null && row.selectable && selectedIndex > 0) {
				e.consume();
				selectedIndex = -1;
				return;
			}
			if (row != null) {
				// A click on a seat that already holds a name is dropped.
				if (selectedIndex > 0 && row.nameForValue(selectedIndex) != null) {
					e.consume();
					selectedIndex = -1;
					return;
				}				
				// If a dialog is already open, a message is shown with that dialog instead of
				// starting another join.
				if (popup!=null && popup.isVisible()) {
					game.showDialog(strings[1],strings[2],new String[] { strings[4] },popup);
				} else if (names.contains(row.name)) {
					game.showDialog(strings[1],strings[3],new String[] { strings[4] },null);
				} else {
					// The join path replaces the dialog, focuses chat input and posts a chat line.
					// It sends strings[0] followed by the row name and seat to the channel, so row
					// "3" seat 2 sends "… 3 2". It then records the seat through the game; the
					// seat is "0" when the row button was pressed.
					popup = new PlayerDialog(game,row);
					game.window.chat.input.requestFocus();
					game.postMessage(new StringBuffer(strings[5]).append(esGame.messagePrefix(game)).append(row.name).append(" ").append(esGame.messageSuffix(game)).toString());
					game.sendTo(esGame.channelName(game),new StringBuffer(strings[0]).append(row.name).append(" ").append(selectedIndex).toString());
					game.takeSeat(row.name,game.playerName,String.valueOf(selectedIndex));
					game.tableWindow.update();
				}
				// The dialog is shown and activated after each of the three branches above.
				if (popup != null) {
					popup.setVisible(true);
					popup.activate();
				}
			}
		}
		// Clears the press, lets the superclass finish the release, repaints and clears the
		// superclass selection.
		selectedIndex = -1;
		super.mouseReleased(e);
		super.repaint();
		super.setSelected(-1);
	}
	
	
	
	
	
	// ============= Commands ================
	
	/**
	 * Takes the named player off every row.
	 */
	public void removeFromRows(String s) {
		// The player is looked up once per row; if no player has that name, no row changes, and
		// each removal triggers a repaint.
		for (int i = 0;i<getCount();i++) {
			ChoiceGroup c = (ChoiceGroup)getItem(i);
			if (c != null) {
				GameItem item = game.players.find(s);
				if (item != null) {
					c.removeEntry(item);
					repaint();
				}
			}
		}
	}
	
	/**
	 * Remove the named row and forget the name.
	 */
	public void removeRow(String key) {
		ChoiceGroup row = (ChoiceGroup)findItem(key);
		// An unknown key is a no-op.
		if (row == null) {
			return;
		}
		removeItem(row);
		if (names.contains(key)) {
			names.removeElement(key);
		}
	}
	
	/** 
	 * Sends the given recipient the names of the wrapped rows and of the rows
	 * that are not selectable, together with a new token, and remembers the
	 * value expected back for that token.
	 */
	public void broadcastRoster(String nick) {
		
		// Blocks the calling thread for 500 ms before reading the rows; an interrupt or other
		// exception during the sleep is ignored.
		try { Thread.sleep(500); } catch (Exception e) { }
		String unselectableNames = "";
		String wrappedNames = "";
		// Names of non-selectable rows and of wrapped rows go into two separate strings, appended
		// back to back with nothing between them. A row that is both appears in both.
		for (int l=0;l<getCount();l++) {
			ChoiceGroup row = (ChoiceGroup)getItem(l);
			if (row != null && !row.selectable) {
			  unselectableNames = new StringBuffer(String.valueOf(unselectableNames)).append(row.name).append("").toString();
			}
			if (row != null && row.wrapped) {
			  wrappedNames = new StringBuffer(String.valueOf(wrappedNames)).append(row.name).append("").toString();
			}
		}
		// nextInt(8999999) gives 0 to 8999998, so the token ranges from 999999 to 9999997 and is
		// stored on the game before it is sent.
		game.token = tokenRandom.nextInt(8999999)+999999;
		// Two messages go to the recipient: strings[6] with the wrapped names, then strings[7]
		// with the token, a space and the non-selectable names.
		game.sendTo(nick,new StringBuffer(strings[6]).append(wrappedNames).toString());
		game.sendTo(nick,new StringBuffer(strings[7]).append(game.token).append(" ").append(unselectableNames).toString());
		// The expected reply is the game's hash of the token's decimal text. With hashWithNames it
		// is shifted by this player's name hash minus the recipient's, all in long arithmetic, so
		// the int hashes cannot overflow the sum.
		long expected = game.tokenHash(String.valueOf(game.token));
		if (game.hashWithNames) {
			expected = expected + game.playerName.hashCode() - nick.hashCode();
		}
		// Each call queues one more entry as decimal text; earlier entries are not removed here.
		game.expectedTokens.addElement(String.valueOf(expected));
	}
	
	/**
	 * Remove the named row and add it again with its current description.
	 */
	public void refreshRow(String key) {
		ChoiceGroup row = (ChoiceGroup)findItem(key);
		// Removing before re-adding makes the entry pick up the row's current description; an
		// unknown key does nothing.
		if (row != null) {
			removeItem(row);
			addItemNamed(row,row.describe());
		}
	}
	
	/**
	 * UI and message text by index: 0 seat command prefix, 1–3 dialog title and messages, 4 dialog
	 * button, 5 chat prefix, 6–7 roster prefixes, 8 seat caption, 9 row button caption, 10
	 * wrapped-row caption.
	 */
	private static String strings[];

	static {
		// Builds the eleven entries in order 0 to 10. Each char of an entry's array is XOR-ed with
		// one of five keys picked by its index mod 5, the array becomes an interned String, and
		// the same counter i is reset for the next array.
		String[] s = new String[0xb];
		char chars0[];
		int len0 = (chars0 = "".toCharArray()).length;
		int i = 0;
		decode:
		do
		{
			// Once i reaches the length, entry 0 is complete and the nested block for entry 1
			// starts; each deeper level repeats this for the next entry.
			if (i >= len0)
			{
				s[0] = (new String(chars0)).intern();
				char chars1[];
				int len1 = (chars1 = "".toCharArray()).length;
				i = 0;
				do
				{
					if (i >= len1)
					{
						s[1] = (new String(chars1)).intern();
						char chars2[];
						int len2 = (chars2 = "".toCharArray()).length;
						i = 0;
						do
						{
							if (i >= len2)
							{
								s[2] = (new String(chars2)).intern();
								char chars3[];
								int len3 = (chars3 = "".toCharArray()).length;
								i = 0;
								do
								{
									if (i >= len3)
									{
										s[3] = (new String(chars3)).intern();
										char chars4[];
										int len4 = (chars4 = "".toCharArray()).length;
										i = 0;
										do
										{
											if (i >= len4)
											{
												s[4] = (new String(chars4)).intern();
												char chars5[];
												int len5 = (chars5 = "".toCharArray()).length;
												i = 0;
												do
												{
													if (i >= len5)
													{
														s[5] = (new String(chars5)).intern();
														char chars6[];
														int len6 = (chars6 = "".toCharArray()).length;
														i = 0;
														do
														{
															if (i >= len6)
															{
																s[6] = (new String(chars6)).intern();
																char chars7[];
																int len7 = (chars7 = "".toCharArray()).length;
																i = 0;
																do
																{
																	if (i >= len7)
																	{
																		s[7] = (new String(chars7)).intern();
																		char chars8[];
																		int len8 = (chars8 = "".toCharArray()).length;
																		i = 0;
																		do
																		{
																			if (i >= len8)
																			{
																				s[8] = (new String(chars8)).intern();
																				char chars9[];
																				int len9 = (chars9 = "".toCharArray()).length;
																				i = 0;
																				do
																				{
																					if (i >= len9)
																					{
																						s[9] = (new String(chars9)).intern();
																						char chars10[];
																						int len10 = (chars10 = "".toCharArray()).length;
																						i = 0;
																						do
																						{
																							if (i >= len10)
																							{
																								s[10] = (new String(chars10)).intern();
																								// The table is published only after all eleven
																								// entries are set, and the labelled break then
																								// leaves every nested loop at once.
																								strings = s;
																								break decode;
																							}
																							char ch10 = chars10[i];
																							switch (i % 5)
																							{
																							case 0: // '\0'
																								ch10 = (char)(ch10 ^ 0x1d);
																								break;

																							case 1: // '\001'
																								ch10 = (char)(ch10 ^ 0x7a);
																								break;

																							case 2: // '\002'
																								ch10 = (char)(ch10 ^ 0x41);
																								break;

																							case 3: // '\003'
																								ch10 = (char)(ch10 ^ 0x51);
																								break;

																							case 4: // '\004'
																								ch10 = (char)(ch10 ^ 0x57);
																								break;
																							}
																							chars10[i] = ch10;
																							i++;
																						} while (true);
																					}
																					char ch9 = chars9[i];
																					switch (i % 5)
																					{
																					case 0: // '\0'
																						ch9 = (char)(ch9 ^ 0x1d);
																						break;

																					case 1: // '\001'
																						ch9 = (char)(ch9 ^ 0x7a);
																						break;

																					case 2: // '\002'
																						ch9 = (char)(ch9 ^ 0x41);
																						break;

																					case 3: // '\003'
																						ch9 = (char)(ch9 ^ 0x51);
																						break;

																					case 4: // '\004'
																						ch9 = (char)(ch9 ^ 0x57);
																						break;
																					}
																					chars9[i] = ch9;
																					i++;
																				} while (true);
																			}
																			char ch8 = chars8[i];
																			switch (i % 5)
																			{
																			case 0: // '\0'
																				ch8 = (char)(ch8 ^ 0x1d);
																				break;

																			case 1: // '\001'
																				ch8 = (char)(ch8 ^ 0x7a);
																				break;

																			case 2: // '\002'
																				ch8 = (char)(ch8 ^ 0x41);
																				break;

																			case 3: // '\003'
																				ch8 = (char)(ch8 ^ 0x51);
																				break;

																			case 4: // '\004'
																				ch8 = (char)(ch8 ^ 0x57);
																				break;
																			}
																			chars8[i] = ch8;
																			i++;
																		} while (true);
																	}
																	char ch7 = chars7[i];
																	switch (i % 5)
																	{
																	case 0: // '\0'
																		ch7 = (char)(ch7 ^ 0x1d);
																		break;

																	case 1: // '\001'
																		ch7 = (char)(ch7 ^ 0x7a);
																		break;

																	case 2: // '\002'
																		ch7 = (char)(ch7 ^ 0x41);
																		break;

																	case 3: // '\003'
																		ch7 = (char)(ch7 ^ 0x51);
																		break;

																	case 4: // '\004'
																		ch7 = (char)(ch7 ^ 0x57);
																		break;
																	}
																	chars7[i] = ch7;
																	i++;
																} while (true);
															}
															char ch6 = chars6[i];
															switch (i % 5)
															{
															case 0: // '\0'
																ch6 = (char)(ch6 ^ 0x1d);
																break;

															case 1: // '\001'
																ch6 = (char)(ch6 ^ 0x7a);
																break;

															case 2: // '\002'
																ch6 = (char)(ch6 ^ 0x41);
																break;

															case 3: // '\003'
																ch6 = (char)(ch6 ^ 0x51);
																break;

															case 4: // '\004'
																ch6 = (char)(ch6 ^ 0x57);
																break;
															}
															chars6[i] = ch6;
															i++;
														} while (true);
													}
													char ch5 = chars5[i];
													switch (i % 5)
													{
													case 0: // '\0'
														ch5 = (char)(ch5 ^ 0x1d);
														break;

													case 1: // '\001'
														ch5 = (char)(ch5 ^ 0x7a);
														break;

													case 2: // '\002'
														ch5 = (char)(ch5 ^ 0x41);
														break;

													case 3: // '\003'
														ch5 = (char)(ch5 ^ 0x51);
														break;

													case 4: // '\004'
														ch5 = (char)(ch5 ^ 0x57);
														break;
													}
													chars5[i] = ch5;
													i++;
												} while (true);
											}
											char ch4 = chars4[i];
											switch (i % 5)
											{
											case 0: // '\0'
												ch4 = (char)(ch4 ^ 0x1d);
												break;

											case 1: // '\001'
												ch4 = (char)(ch4 ^ 0x7a);
												break;

											case 2: // '\002'
												ch4 = (char)(ch4 ^ 0x41);
												break;

											case 3: // '\003'
												ch4 = (char)(ch4 ^ 0x51);
												break;

											case 4: // '\004'
												ch4 = (char)(ch4 ^ 0x57);
												break;
											}
											chars4[i] = ch4;
											i++;
										} while (true);
									}
									char ch3 = chars3[i];
									switch (i % 5)
									{
									case 0: // '\0'
										ch3 = (char)(ch3 ^ 0x1d);
										break;

									case 1: // '\001'
										ch3 = (char)(ch3 ^ 0x7a);
										break;

									case 2: // '\002'
										ch3 = (char)(ch3 ^ 0x41);
										break;

									case 3: // '\003'
										ch3 = (char)(ch3 ^ 0x51);
										break;

									case 4: // '\004'
										ch3 = (char)(ch3 ^ 0x57);
										break;
									}
									chars3[i] = ch3;
									i++;
								} while (true);
							}
							char ch2 = chars2[i];
							switch (i % 5)
							{
							case 0: // '\0'
								ch2 = (char)(ch2 ^ 0x1d);
								break;

							case 1: // '\001'
								ch2 = (char)(ch2 ^ 0x7a);
								break;

							case 2: // '\002'
								ch2 = (char)(ch2 ^ 0x41);
								break;

							case 3: // '\003'
								ch2 = (char)(ch2 ^ 0x51);
								break;

							case 4: // '\004'
								ch2 = (char)(ch2 ^ 0x57);
								break;
							}
							chars2[i] = ch2;
							i++;
						} while (true);
					}
					char ch1 = chars1[i];
					switch (i % 5)
					{
					case 0: // '\0'
						ch1 = (char)(ch1 ^ 0x1d);
						break;

					case 1: // '\001'
						ch1 = (char)(ch1 ^ 0x7a);
						break;

					case 2: // '\002'
						ch1 = (char)(ch1 ^ 0x41);
						break;

					case 3: // '\003'
						ch1 = (char)(ch1 ^ 0x51);
						break;

					case 4: // '\004'
						ch1 = (char)(ch1 ^ 0x57);
						break;
					}
					chars1[i] = ch1;
					i++;
				} while (true);
			}
			char ch0 = chars0[i];
			// The key repeats every five chars, so index 7 uses the same key as index 2.
			switch (i % 5)
			{
			case 0: // '\0'
				ch0 = (char)(ch0 ^ 0x1d);
				break;

			case 1: // '\001'
				ch0 = (char)(ch0 ^ 0x7a);
				break;

			case 2: // '\002'
				ch0 = (char)(ch0 ^ 0x41);
				break;

			case 3: // '\003'
				ch0 = (char)(ch0 ^ 0x51);
				break;

			case 4: // '\004'
				ch0 = (char)(ch0 ^ 0x57);
				break;
			}
			chars0[i] = ch0;
			i++;
		} while (true);
	}
	

}
