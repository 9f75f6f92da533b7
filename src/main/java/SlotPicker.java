/*
 * Canvas strip of six icons 35 pixels apart, where a mouse press picks a slot, stores its number
 * in the game's selectedIcon and repaints it framed in the highlight colour; slot 0 means no
 * frame.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class SlotPicker extends Canvas implements MouseListener
{
	private final Toolbar owner;

	public SlotPicker(Toolbar toolbar)
	{
		owner = toolbar;
		selectedSlot = 0;
		addMouseListener(this);
	}

	public void mouseClicked(MouseEvent mouseevent)
	{
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		repaint();
	}

	public void mouseExited(MouseEvent mouseevent)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		repaint();
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		// Slot is x divided by 35: x=80 gives slot 2, while x under 35 gives 0 and x of 245 or
		// more gives 7, and both are ignored.
		int i = mouseevent.getX() / 35;
		if(i <= 0)
			return;
		if(i < 7)
		{
			selectedSlot = i;
			Toolbar.getGame(owner).selectedIcon = selectedSlot; 
			repaint();
		}
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
	}

	public void paint(Graphics g)
	{
		g.setColor(Toolbar.getGame(owner).backgroundColor);
		g.fillRect(0, 0, 300, 60);
		if(selectedSlot > 0)
		{
			g.setColor(Toolbar.getGame(owner).highlightColor); 
			// Frame starts 3 pixels left of the icon, so slot 2 spans x 67 to 102 around the icon
			// drawn at 70.
			g.fillRect((selectedSlot * 35) - 3, 7, 35, 35);
			g.setColor(Color.black);
			g.drawRect((selectedSlot * 35) - 3, 7, 35, 35);
			g.setColor(Color.yellow);
			g.drawRect((selectedSlot * 35) - 4, 6, 35, 35);
		}
		for(int i = 1; i <= 6; i++)
			Toolbar.getGame(owner).drawIcon(g, i, i * 35, 10, 30, 30);

	}

	int selectedSlot;
}
