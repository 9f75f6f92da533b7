/*
 * Holds a named, ordered list of ListItem entries and answers queries over it: look-up by name or
 * by index value, counting entries whose index is nonzero, and joining the padded names of entries
 * whose index is zero. addEntry stamps each item with its index and the group's name, and
 * removeEntry clears both, dropping the group's row from the game's groups once the list is empty.
 * Each loop reads the shared Settings.flag switch, which changes how it behaves.
 */
import java.util.Vector;

public class ChoiceGroup {
  private final esGame game;
  private static final long serialVersionUID = 4L;
  boolean selectable;
  String name;
  /**
   * Holds ListItem entries in insertion order, with an initial capacity of 40.
   */
  Vector entries;
  boolean wrapped;
  /**
   * Placed before each name in joinUnselected.
   */
  private static String separator = "".intern();

  ChoiceGroup(esGame parent, String groupName) {
    this.game = parent;
    this.selectable = true;
    this.wrapped = false;
    this.name = groupName;
    this.entries = new Vector(40);
  }

  public void addEntry(ListItem item, int index) {
    if (item != null) {
      // the duplicate check only applies while the shared flow switch is clear
      if (Settings.flag == 0) { if (this.entries.contains(item)) return; }
      this.entries.addElement(item);
      // An index of 0 is treated as unselected by countSelected and joinUnselected, so the index
      // passed in here decides whether the item counts as selected.
      item.index = index;
      item.title = this.name;
    }
  }

  public String describe() {
    String str;
    // The number of selected entries picks the text that opens the result; for example, entries
    // with indices 0, 3 and 5 give a count of 2.
    int count = countSelected();
    if (count == 0) {
      str = "";
    } else if (count == 1) {
      str = "";
    } else if (count == 2) {
      str = "";
    } else if (count == 3) {
      str = "";
    } else if (count == 4) {
      str = "";
    } else {
      str = "";
    }
    if (this.wrapped) str = new StringBuffer().append(str).toString();
    else {
      str = new StringBuffer().append(str).toString();
    }
    if (this.selectable) str = new StringBuffer().append(str).toString();
    else {
      str = new StringBuffer().append(str).toString();
    }

    return new StringBuffer().append(str).append(this.name).toString();
  }

  public ListItem findByName(String itemName) {
    int flow = Settings.flag;
    int i = 0;
    boolean check = flow == 0;
    while (true) {
      if (check && i >= this.entries.size()) {
        return null;
      }
      ListItem item = (ListItem)this.entries.elementAt(i);
      // with the flow switch set the first entry is returned unchecked
      if (flow != 0) {
        return item;
      }
      // Null entries are skipped, and the first entry with a matching name wins. If nothing
      // matches, the loop ends at the size check and returns null.
      if (item != null && item.name.equals(itemName)) {
        return item;
      }
      i += 1;
      check = true;
    }
  }

  public String nameForValue(int value) {
    int flow = Settings.flag;
    int i = 0;
    boolean check = flow == 0;
    while (true) {
      if (check && i >= this.entries.size()) {
        return null;
      }
      ListItem item = (ListItem)this.entries.elementAt(i);
      if (flow != 0) {
        return item.name;
      }
      // Matches on the index assigned in addEntry; if several entries share a value, the earliest
      // one wins.
      if (item != null && item.index == value) {
        return item.name;
      }
      i += 1;
      check = true;
    }
  }

  public int countSelected() {
    int flow = Settings.flag;
    int count = 0;
    int i = 0;
    boolean check = flow == 0;
    while (true) {
      if (check && i >= this.entries.size()) {
        return count;
      }
      ListItem item = (ListItem)this.entries.elementAt(i);
      if (flow != 0 || item != null) {
        // For example, entries with indices 3, 0 and 7 count as 2.
        if (item.index != 0) {
          count++;
        }
      }
      i++;
      check = true;
    }
  }

  public String joinUnselected() {
    int flow = Settings.flag;
    String str = "";
    int i = 0;
    boolean check = flow == 0;
    while (true) {
      Object element;
      if (check && i >= this.entries.size()) {
        // with the flow switch set the loop runs on into a failing cast
        element = str;
        if (flow == 0) {
          return str;
        }
      } else {
        element = this.entries.elementAt(i);
      }
      ListItem item = (ListItem)element;
      if (flow != 0 || item != null) {
        // Each name is padded to width 8 by the game and appended after the separator, so the
        // result keeps list order.
        if (item.index == 0)
          str = new StringBuffer().append(str).append(separator).append(this.game.pad(item.name, 8)).toString();
      }
      i += 1;
      check = true;
    }
  }

  public void removeEntry(ListItem item)
  {
    int flow = Settings.flag;
    int i = this.entries.contains(item) ? 1 : 0;
    if (flow == 0) {
      if (i == 0) {
        return;
      }
      this.entries.removeElement(item);
      // Resetting the index and title leaves a removed item reading as unselected and belonging to
      // no group.
      item.index = 0;
      item.title = "";
      // i is reused to hold the remaining size, so the row is removed only when the last entry
      // goes.
      i = this.entries.size();
    }
    if (i != 0) {
      return;
    }
    this.game.groups.removeRow(this.name);
  }

  public String toString()
  {
    return this.name;
  }
}
