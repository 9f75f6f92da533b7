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

	public TabBar(esGame game, String as[], int ai[])
	{
		this.game = game;
		labels = as;
		widths = ai;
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
		int j = 1;
		int k = 0;
		for(int i = 0; i < labels.length; i++)
		{
			g.drawImage(this.game.buttonImage, k, 0, k + 10, 16, 0, 0, 10, 20, this);
			g.drawImage(this.game.buttonImage, k + 10, 0, k + widths[i] - 10, 16, 10, 0, 20, 20, this);
			g.drawImage(this.game.buttonImage, (k + widths[i]) - 10, 0, k + widths[i], 16, 20, 0, 30, 20, this);
			k += widths[i];
			g.setColor(new Color(150, 150, 255));
			g.setColor(Color.gray);
			final FontMetrics fontmetrics = getFontMetrics(this.game.defaultFont);
			int l = fontmetrics.stringWidth(labels[i]);
			int i1 = (widths[i] - l) / 2;
			g.drawString(labels[i], j + i1, 12);
			j += widths[i];
		}

	}
}
