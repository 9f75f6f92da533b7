/*
 * Unit tests that drive the helper classes directly, with no window or connection: the esGame gets
 * a null applet and port 0, and its constructor only stores these and loads images. Each test
 * checks one rule: sorting, linking, seating, shortening, scroll scale or queue wake-up.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The rules the lobby's jobs rest on.
 */
public class RulesTest {
	private final esGame game = new esGame(null, "localhost", 0, "me");

	@Test
	public void objectTableKeepsKeysSortedAndRemovesAnywhere() {
		ObjectTable table = new ObjectTable(game);
		// The keys come in mixed case; the expected order a, b, c, D shows that the sort ignores
		// case.
		String[] keys = { "b", "D", "a", "c" };
		for (int i = 0; i < keys.length; i++) {
			table.putSorted(keys[i], keys[i]);
		}
		assertEquals("a", table.valueAt(0));
		assertEquals("b", table.valueAt(1));
		assertEquals("c", table.valueAt(2));
		assertEquals("D", table.valueAt(3));
		assertEquals("c", table.find("c"));
		assertNull(table.find("e"));
		// Removing from the front, the middle and the end leaves only b, and valueAt past the size
		// gives null.
		table.removeValue("a");
		table.removeValue("c");
		table.removeValue("D");
		assertEquals(1, table.size);
		assertEquals("b", table.valueAt(0));
		assertNull(table.valueAt(1));
	}

	@Test
	public void intListInsertsAndRemovesAtBothEnds() {
		IntList list = new IntList(game);
		// 7 inserted at 0 pushes 5 to index 1, and 9 inserted at size() is appended, so the order
		// is 7, 5, 9.
		list.insert(5, 0);
		list.insert(7, 0);
		list.insert(9, list.size());
		assertEquals(3, list.size());
		assertEquals(7, list.get(0));
		assertEquals(5, list.get(1));
		assertEquals(9, list.get(2));
		list.remove(9);
		list.remove(7);
		assertEquals(1, list.size());
		assertEquals(5, list.get(0));
		list.removeAt(0);
		assertEquals(0, list.size());
		assertNull(list.head);
	}

	@Test
	public void choiceGroupCountsSeatsListsWatchersAndGoesWhenEmpty() {
		game.groups = new PlayerListPanel(game, 30);
		ChoiceGroup row = new ChoiceGroup(game, "1");
		game.groups.setReady(row, true);
		GameItem seated = new GameItem("ann");
		GameItem watcher = new GameItem("ben");
		// Adding ann a second time, with seat 3, still leaves one seated entry, and it is reported
		// at seat 2.
		row.addEntry(seated, 2);
		row.addEntry(watcher, 0);
		row.addEntry(seated, 3);
		assertEquals(1, row.countSelected());
		assertEquals("ann", row.nameForValue(2));
		// The watcher list pads ben to eight characters.
		assertEquals("ben     ", row.joinUnselected());
		assertEquals("1", seated.title);
		// Removing the seated entry clears her table name but keeps the row while the watcher is
		// left; removing the last entry drops the row.
		row.removeEntry(seated);
		assertEquals("", seated.title);
		assertNotNull(game.groups.getRow("1"));
		row.removeEntry(watcher);
		assertNull(game.groups.getRow("1"));
	}

	@Test
	public void shortenKeepsNull() {
		assertNull(game.shorten(null, 10));
		assertEquals("abc", game.shorten("abcdef", 3));
	}

	@Test
	public void scrollThumbSizeAndScaleFollowTheRows() throws Exception {
		Settings list = new Settings(game, 30);
		list.height = 300;
		for (int i = 0; i < 20; i++) {
			list.addItem("row" + i);
		}
		Field thumb = VerticalScrollBar.class.getDeclaredField("thumb");
		thumb.setAccessible(true);
		Rectangle bounds = ((ScrollRegion) thumb.get(list.scrollBar)).bounds;
		// track 268, 20 rows, 10 fit: 13.4 pixels a row, the thumb 134 high
		assertEquals(134, bounds.height);
		assertEquals(13.4, list.scrollBar.pixelsPerUnit, 0.01);
		list.scrollTo(5);
		list.refresh();
		// Scrolling 5 rows moves the thumb 5 × 13.4 = 67 pixels below the 16-pixel top arrow.
		assertEquals(16 + 67, bounds.y);
		assertTrue(list.scrollBar.scrollable);
		// 15 rows fit: track 418, thumb 313, 21 pixels a row
		list.height = 450;
		// componentShown makes the bar recompute its scale for the new height.
		list.scrollBar.componentShown(null);
		assertEquals(313, bounds.height);
		assertEquals(21, list.scrollBar.pixelsPerUnit, 0.01);
	}

	@Test
	public void taskQueueHandsItemsOnInOrderAndNullOnAnEmptyWakeup() throws Exception {
		TaskQueue queue = new TaskQueue(game);
		queue.put("a");
		queue.put("b");
		assertEquals("a", queue.take());
		assertEquals("b", queue.take());
		Object[] taken = { "none" };
		Thread consumer = new Thread(() -> taken[0] = queue.take());
		consumer.start();
		// Spins until the consumer blocks inside take on the empty queue.
		while (consumer.getState() != Thread.State.WAITING) {
			Thread.yield();
		}
		Field items = TaskQueue.class.getDeclaredField("items");
		items.setAccessible(true);
		Object lock = items.get(queue);
		// A bare notify with nothing put wakes the consumer, and take returns null rather than
		// waiting again.
		synchronized (lock) {
			lock.notify();
		}
		consumer.join(5000);
		assertNull(taken[0]);
	}
}
