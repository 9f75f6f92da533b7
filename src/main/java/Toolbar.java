/*
 * The chat bar puts the chat field at the bottom, the icon picker in the middle and the plain rows
 * checkbox at the right, and it listens to both the field and the checkbox itself. actionPerformed
 * tells them apart by source.
 */
import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The chat bar: the chat field, the icon picker and the plain rows checkbox.
 */
public class Toolbar extends Panel implements ActionListener {
	private static final long serialVersionUID = 2L;
	private final esGame game;
	GameCanvas input;
	private final ToggleButton plainRows;

	public Toolbar(esGame game) {
		this.game = game;
		setLayout(new BorderLayout());
		input = new GameCanvas(game, "", 300);
		input.addActionListener(this);
		plainRows = new ToggleButton(game, "");
		plainRows.addActionListener(this);
		add(BorderLayout.SOUTH, input);
		add(BorderLayout.CENTER, new SlotPicker(this));
		add(BorderLayout.EAST, plainRows);
	}

	static esGame getGame(Toolbar toolbar) {
		return toolbar.game;
	}

	public void actionPerformed(ActionEvent e) {
		// The field's text goes to the channel and the field is cleared; any other source copies
		// the checkbox state to the game and repaints the table list.
		if (e.getSource() == input) {
			game.postMessage(input.getText());
			input.setText("");
		} else {
			game.plainRows = ToggleButton.isToggled(plainRows);
			game.groups.repaint();
		}
	}
}
