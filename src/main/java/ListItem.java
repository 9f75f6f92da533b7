/**
 * An entry of a table: a name, the seat it holds (0 = watching) and the table's name.
 */
public class ListItem {
	String name;
	int index;
	/**
	 * The title starts empty rather than null, because takeSeat looks a row up by it.
	 */
	String title = "";

	public String toString() {
		return name;
	}
}
