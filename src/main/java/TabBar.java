/*
 * Paints a row of tabs, one per label, each from three slices of the game's button image: a
 * 10-pixel left cap, a middle stretched to the tab's width and a 10-pixel right cap, all scaled to
 * 16 pixels high. Labels and widths are read in parallel, so widths needs an entry for every
 * label.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TabBar extends Canvas
{
	private final esGame game;
	private String labels[];
	private int widths[];
	private static final long serialVersionUID = 0xaL;

	public TabBar(esGame game, String labels[], int widths[])
	{
		this.game = game;
		this.labels = labels;
		this.widths = widths;
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(50, 16);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(50, 16);
	}

	public void paint(Graphics g)
	{
		int textX = 1;
		int x = 0;
		for(int i = 0; i < labels.length; i++)
		{
			g.drawImage(this.game.buttonImage, x, 0, x + 10, 16, 0, 0, 10, 20, this);
			g.drawImage(this.game.buttonImage, x + 10, 0, x + widths[i] - 10, 16, 10, 0, 20, 20, this);
			g.drawImage(this.game.buttonImage, (x + widths[i]) - 10, 0, x + widths[i], 16, 20, 0, 30, 20, this);
			x += widths[i];
			g.setColor(new Color(150, 150, 255));
			g.setColor(Color.gray);
			final FontMetrics fontmetrics = getFontMetrics(this.game.defaultFont);
			int textWidth = fontmetrics.stringWidth(labels[i]);
			// A 60-pixel tab with 40-pixel text gets offset 10; textX starts at 1, so text sits
			// one pixel right of centre.
			int offset = (widths[i] - textWidth) / 2;
			g.drawString(labels[i], textX + offset, 12);
			textX += widths[i];
		}

	}
}
