/**
 * A player of the lobby.
 */
public class GameItem extends ListItem {

	/**
	 * The seat stays 0 and the table title empty until a row takes the player.
	 */
	public GameItem(String name) {
		this.name = name;
	}
}
