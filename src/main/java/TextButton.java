/*
 * Button-shaped canvas drawn from three slices of the game's button image, a 10-pixel cap on each
 * side and a stretched middle, with its text centred on top. While pressed is false the image's
 * top 20-pixel row is used, otherwise the row below it; pressed has no setter, so code that
 * changes it must call repaint itself. Each setter stores its value and repaints.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextButton extends Canvas
{
	private final esGame game;

	public TextButton(esGame game, String s)
	{
		this.game = game;
		this.text = s;
		this.pressed = false;
		this.textColor = Color.black;
		font = this.game.defaultFont;
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(70, 20);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(70, 20);
	}

	public void paint(Graphics g)
	{
		g.setFont(font);
		g.setColor(textColor);
		if(!pressed)
		{
			g.drawImage(this.game.buttonImage, 0, 0, 10, 20, 0, 0, 10, 20, this);
			g.drawImage(this.game.buttonImage, 10, 0, getSize().width - 10, 20, 10, 0, 20, 20, this);
			g.drawImage(this.game.buttonImage, getSize().width - 10, 0, getSize().width, 20, 20, 0, 30, 20, this);
		} else
		{
			g.drawImage(this.game.buttonImage, 0, 0, 10, 20, 0, 20, 10, 40, this);
			g.drawImage(this.game.buttonImage, 10, 0, getSize().width - 10, 20, 10, 20, 20, 40, this);
			g.drawImage(this.game.buttonImage, getSize().width - 10, 0, getSize().width, 20, 20, 20, 30, 40, this);
		}
		final FontMetrics fontmetrics = getFontMetrics(font);
		// A 70-pixel button with 50-pixel text gives x=10; text wider than the button gives a
		// negative x and spills past both edges.
		int x = (getSize().width - fontmetrics.stringWidth(text)) / 2;
		g.setColor(textColor);
		g.drawString(text, x, 14);
	}

	/**
	 * Keeps the font only in this class's field without calling Component.setFont, so getFont does
	 * not return it.
	 */
	public void setFont(Font font)
	{
		this.font = font;
		repaint();
	}

	public void setTextColor(Color c)
	{
		textColor = c;
		repaint();
	}

	public void setText(String s)
	{
		text = s;
		repaint();
	}

	private String text;
	private Color textColor;
	private Font font;
	boolean pressed;
	private static final long serialVersionUID = 0xcL;
}
