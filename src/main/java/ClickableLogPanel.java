/*
 * A clickable list of game items built on Settings, which holds the item table, scrolling,
 * off-screen buffer and the row under the mouse; this subclass adds only row painting, a fixed
 * 170-by-100 size and double-click handling. A double click reads the item that the base class's
 * mousePressed has just marked as selected and passes its name to game.select. Only after that
 * does the base click handler run.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class ClickableLogPanel extends Settings {
    private static final long serialVersionUID = 17L;
    private final esGame game;

    public ClickableLogPanel(esGame g, int lineHeight) {
        super(g, lineHeight);
        game = g;
    }

    public void addEntry(GameItem t) {
        addItem(t); 
    }

    public void drawItem(Graphics g, Object object, int y) {
        g.setFont(game.logFont);
        g.setColor(Color.blue);
        g.drawString(object.toString(), 15, y);
        g.setColor(Color.lightGray);
    }

    public void drawHovered(Graphics g, Object object, int y) {
        g.setFont(game.logFont);
        g.setColor(Color.black);
        g.drawString(object.toString(), 15, y);
    }

    public void drawSelected(Graphics g, Object object, int y) {
        g.setFont(game.logFont);
        g.setColor(game.selectionColor);
        // The highlight box spans x 0 to 99 and runs from 15 pixels above the text baseline to 3
        // below it, so with rowHeight 18 it fills one row exactly; the text itself starts at x 15.
        g.fillRect(0, y - 15, 99, 18);
        g.setColor(game.selectionColor.darker());
        g.drawRect(0, y - 15, 99, 18);
        g.setColor(Color.red);
        g.drawString(object.toString(), 15, y);
    }

    public Dimension getMinimumSize() {
        return new Dimension(100 + 70, 100);
    }

    public Dimension getPreferredSize() {
        return new Dimension(100+70, 100);
    }

    public void mouseClicked(MouseEvent e) {
        // Single clicks go straight to the base handler, because the press has already moved the
        // selection.
        if (e.getClickCount() <= 1) {
            super.mouseClicked(e);
            return;
        }
        GameItem g = (GameItem)getSelectedItem();
        if (g != null)
            game.select(g.name);
        super.mouseClicked(e);
    }

    public GameItem find(String name) {
        return (GameItem)findItem(name);
    }

    // only the local player's pick is known: no message carries the others'
    public int imageFor(String name) {
        // Returns game.selectedIcon for the local player's name and 0 for every other name.
        return name.equals(game.playerName) ? game.selectedIcon : 0;
    }

    public void removeLine(String text) {
        removeItemNamed(text);
    }
}
