/**
 * Cell of an IntList, holding an int and the next link, which is null at the tail.
 */
public class IntNode {

    IntNode next;
    public int value;

    private final IntList owner;

    IntNode( IntList list, int value, IntNode next )
    {
        this.owner = list;
        this.value = value;
        this.next = next;
    }
}
