/**
 * A singly linked list of ints built from IntNode cells, with head as the first cell and size as
 * the count that add, insert, remove, removeAt and clear keep in step with the chain. add and
 * insert reach the end by walking from head, while get and node walk forward by index. Reads that
 * are out of range give 0 or null instead of throwing.
 */
public class IntList {
    private static final long serialVersionUID = 13L;

    private final esGame game;

    public IntNode head;
    public int size;
    // where the pile stands on the board
    public int x, y;

    public IntList(esGame game)
    {
        this.game = game;
        size = 0;
        head = null;
    }

    // Appends the value at the end of the list.
    public void add( int value )
    {
        size++;
        // size has already been incremented, so 1 here means the list was empty and the new cell
        // becomes head.
        if (size == 1)
        {
            head = new IntNode( this, value, null );
            return;
        }
        if (size <= 1)
        {
            return;
        }
        // Finding the tail walks the whole chain, so each append costs time in proportion to the
        // length.
        tail().next = new IntNode( this, value, null );
    }

    public int get( int index )
    {
        // index == size passes this check, and the walk below then returns 0 at the last cell. For
        // example, with size 3, get(3) steps twice, finds next null, and gives 0.
        if (index > size || index < 0)
        {
            return 0;
        }
        if (head == null)
        {
            return 0;
        }
        IntNode node = head;
        int i = 0;
        while (i < index)
        {
            if (node.next == null)
            {
                return 0;
            }
            node = node.next;
            i++;
        }
        return node.value;
    }

    /**
     * Expects a non-empty list, since it reads head.next straight away.
     */
    private IntNode tail()
    {
        IntNode intnode = head;
        for (; intnode.next != null; intnode = intnode.next) { }
        return intnode;
    }

    /**
     * node(size) returns null because the walk steps one cell past the tail, and larger indexes
     * return null early.
     */
    public IntNode node( int index )
    {
        if (index > size)
        {
            return null;
        }
        if (index < 0)
        {
            return null;
        }
        IntNode intnode = head;
        int i = 0;
        while (i < index)
        {
            intnode = intnode.next;
            i++;
        }
        return intnode;
    }

    public void insert( int value, int index )
    {
        if (size == 0)
        {
            add( value );
            return;
        }
        if (index == 0)
        {
            head = new IntNode( this, value, head );
            size++;
            return;
        }
        // A negative index on a non-empty list does nothing.
        if (index <= 0)
        {
            return;
        }
        // An index at or beyond size ends up in the else branch and appends. With size 2,
        // insert(v,2) gets null and the last cell, so v is linked after it, and insert(v,5)
        // appends at the tail.
        IntNode intnode = node( index );
        IntNode intnode2 = node( index - 1 );
        if (intnode2 != null)
        {
            intnode2.next = new IntNode( this, value, intnode );
            size++;
            return;
        }
        else
        {
            intnode2 = tail();
            intnode2.next = new IntNode( this, value, null );
            size++;
            return;
        }
    }

    public void clear()
    {
        size = 0;
        head = null;
    }

    public void remove( int value )
    {
        // Only the first cell equal to value is unlinked, and if there is no match the list is
        // left unchanged.
        IntNode intnode = head;
        if (size == 1)
        {
            if (intnode.value != value)
            {
                return;
            }
            head = null;
            size--;
            return;
        }
        if (size <= 1)
        {
            return;
        }
        if (intnode.value == value)
        {
            head = head.next;
            size--;
            return;
        }
        while (intnode.next != null)
        {
            IntNode prev = intnode;
            intnode = intnode.next;
            if (intnode.value == value)
            {
                prev.next = intnode.next;
                size--;
                return;
            }
        }
    }

    public void removeAt( int index )
    {
        if(size == 0) { return; }
        // A null result covers a negative index and an index at or past size.
        IntNode intnode = node( index );
        if (intnode == null)
            return;

        if(index == 0)
        {
            head = intnode.next;
            size--;
            return;
        }
        if(index > 0)
        {
            IntNode prev = node( index - 1 );
            if(prev == null)
                return;
            prev.next = intnode.next;
            size--;
        }
    }

    public int size()
    {
        return size;
    }
}
