/**
 * Linked-list entry holding a value, its next entry and a lowercased key; a null key throws.
 */
public class Node {
	private final ObjectTable owner;

	Node next;
	
	public Object value;
	
	String key;
	
	Node(ObjectTable owner, Object value, Node next, String key) {
		this.owner = owner;
		this.value = value;
		this.next = next;
		this.key = key.toLowerCase();
	}

	public String toString() {
		return this.value.toString();
	}
}
