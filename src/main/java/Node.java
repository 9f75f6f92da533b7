public class Node {
	private final ObjectTable owner;

	Node next;
	
	public Object value;
	
	String key;
	
	Node(ObjectTable objtable, Object obj, Node node, String s) {
		owner = objtable;
		this.value = obj;
		this.next = node;
		this.key = s.toLowerCase();
	}

	public String toString() {
		return this.value.toString();
	}
}
