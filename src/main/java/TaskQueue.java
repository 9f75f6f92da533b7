/*
 * A blocking first-in first-out hand-off between threads: put appends under the list's monitor and
 * wakes one waiter, while take waits on that same monitor when the list is empty, then removes and
 * returns the head item.
 */
import java.util.Vector;

public class TaskQueue {
    public TaskQueue(esGame game) {
        this.game = game;
        this.items = new Vector();
    }

    public Object take() {
        Object item;
        synchronized (this.items) {
            if (this.items.size() == 0) {
                try {
                    this.items.wait();
                } catch (InterruptedException e) {
                    // Interruption ends the wait with null instead of an item, so callers must
                    // treat null as no work.
                    return null;
                }
            }
            try {
                item = this.items.firstElement();
            } catch (java.util.NoSuchElementException e) {
                return null;
            }
            try {
                this.items.removeElementAt(0);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            return item;
        }
    }

    /**
     * Appends the item and wakes a waiting take.
     */
    public void put(Object item) {
        synchronized (this.items) {
            this.items.addElement(item);
            this.items.notify();
        }
    }

    private final esGame game;
    private final Vector items;
}
