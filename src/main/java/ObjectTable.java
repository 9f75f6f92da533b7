/**
 * A singly linked table of objects, each held in a Node together with a string key, with head and
 * size tracking the chain. put appends at the tail, and putSorted lowercases the key and inserts
 * before the first node whose key is greater than or equal. Lookups walk from head either by index
 * or by comparing each value's toString text. toString lists the values joined with strings taken
 * from the decoded table.
 */
public class ObjectTable {

	private static final long serialVersionUID = 13L;

	private final esGame game;

	public Node head;
	public int size;

	private static String[] strings;

	// Decodes the obfuscated string constants.
	static
	{
		// Each character is XORed with one of five numbers chosen by its position modulo 5, and
		// the interned results fill strings in the same order.
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[4];
		for ( int n = 0; n < encoded.length; n++ )
		{
			char[] chars = encoded[n].toCharArray();
			for ( int i = 0; i < chars.length; i++ )
			{
				int key;
				switch ( i % 5 )
				{
				case 0:
					key = 74;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 39;
					break;
				}
				chars[i] = (char) ( chars[i] ^ key );
			}
			decoded[n] = new String( chars ).intern();
		}
		strings = decoded;
	}

	public ObjectTable( esGame game )
	{
		this.game = game;
		size = 0;
		head = null;
	}

	public void add( Object obj )
	{
		put( obj, obj.toString() );
	}

	public void put( Object obj, String key )
	{
		size++;
		if ( size == 1 )
		{
			head = new Node( this, obj, null, key );
			return;
		}
		if ( size <= 1 )
		{
			return;
		}
		Node last = last();
		if ( last == null )
		{
			return;
		}
		last.next = new Node( this, obj, null, key );
	}

	public void putSorted( Object obj, String key )
	{
		// Lowercasing makes the ordering ignore case, and the empty case passes the lowercased key
		// to put.
		key = key.toLowerCase();
		if ( size == 0 )
		{
			put( obj, key );
			return;
		}
		Node node = head;
		if ( node != null )
		{
			// For example, with keys "apple" and "cat", the key "Bob" becomes "bob", passes
			// "apple", stops at "cat", and is linked between the two.
			if ( this.head.key.compareTo( key ) < 0 )
			{
				Node previous = this.head;
				Node following;
				for ( following = this.head.next; following != null; following = following.next )
				{
					if ( following.key.compareTo( key ) >= 0 )
					{
						break;
					}
					// previous always trails following by one node, so the new node goes between
					// them, or at the tail when following is null.
					previous = previous.next;
				}

				previous.next = new Node( this, obj, following, key );
				size++;
				return;
			}
			node = this.head;
		}
		// This is reached when the head key is greater than or equal to the new key, so the new
		// node becomes the head.
		this.head = new Node( this, obj, node, key );
		size++;
	}

	private Node last()
	{
		Node node = head;
		if ( node == null )
		{
			return null;
		}
		for ( ; node.next != null; node = node.next ) { };
		return node;
	}

	public Node nodeAt( int i )
	{
		if ( i > size )
		{
			return null;
		}
		if ( i < 0 )
		{
			return null;
		}
		Node node = head;
		int j = 0;
		for ( ; j < i; j++ )
		{
			if ( node != null )
			{
				node = node.next;
			}
		}
		return node;
	}

	/**
	 * Matches on the value's toString text rather than on the stored key, skipping null values,
	 * and returns the first match or null.
	 */
	public Object find( String key )
	{
		if ( size <= 0 )
		{
			return null;
		}
		Node node = head;
		for ( int i = 0; i < size; i++ )
		{
			if ( node == null )
			{
				continue;
			}
			if ( node.value == null )
			{
				node = node.next;
				continue;
			}
			if ( node.value.toString().equals( key ))
			{
				return node.value;
			}
			node = node.next;
		}

		return null;
	}

	/**
	 * valueAt(size) steps past the tail and returns null.
	 */
	public Object valueAt( int i )
	{
		if ( i > size )
		{
			return null;
		}
		if ( i < 0)
		{
			return null;
		}
		Node node = head;
		int j = 0;
		for ( ; j < i; j++ )
		{
			node = node.next;
		}
		if ( node == null )
		{
			return null;
		}
		else
		{
			return node.value;
		}
	}

	public void clear()
	{
		size = 0;
		head = null;
	}

	/**
	 * Removes only the first value that equals obj, comparing with the stored value's equals.
	 */
	public void removeValue( Object obj )
	{
		Node node = head;
		if ( size == 1 )
		{
			if ( !node.value.equals( obj ) )
			{
				return;
			}
			head = null;
			size--;
			return;
		}
		if ( size <= 1 )
		{
			return;
		}
		if ( node.value.equals( obj ) )
		{
			head = head.next;
			size--;
			return;
		}
		while ( node.next != null )
		{
			Node previous = node;
			node = node.next;
			if ( node.value.equals( obj ) )
			{
				previous.next = node.next;
				size--;
				return;
			}
		}
	}

	@Override
	public String toString()
	{
		String s = "";
		Node node = head;
		while ( node != null )
		{
			// Each value's text is followed by strings[1], then strings[2] and the size are added,
			// and the end is strings[3] with the head value, or strings[0] when the table is
			// empty.
			s = (new StringBuffer( String.valueOf( s ) )).append( node.value.toString() ).append( strings[1] ).toString();
			node = node.next;
		}
		s = (new StringBuffer( String.valueOf( s ) )).append( strings[2] ).append( size ).toString();
		if ( head != null )
		{
			s = (new StringBuffer( String.valueOf( s ) )).append( strings[3] ).append( head.value.toString() ).toString();
			return s;
		}
		s = (new StringBuffer( String.valueOf( s ) )).append( strings[0] ).toString();
		return s;
	}
}
