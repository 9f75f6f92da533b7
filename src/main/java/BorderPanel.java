/*
 * Paints a one-pixel outline around the panel's edge in a darker shade of the game's panel color,
 * and draws nothing else.
 */
import java.awt.Graphics;
import java.awt.Panel;

public class BorderPanel extends Panel {

	private final esGame game;
	private static final long serialVersionUID = -8767451183730205026L;

	public BorderPanel(esGame game) {
		this.game = game;
	}
	
	public void paint(Graphics graphics) {
		graphics.setColor(game.panelColor.darker());
		graphics.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
	}
}
