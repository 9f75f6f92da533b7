/*
 * A double-buffered, scrollable AWT list panel; subclasses choose how rows look by overriding
 * drawItem, drawHovered and drawSelected. Items live in an ObjectTable. The add and remove methods
 * keep contentHeight at row count times rowHeight and call refresh, which updates the
 * VerticalScrollBar and repaints. paint calls redraw, which walks the table from topIndex and
 * draws each visible row into an off-screen image made by updateLayout, then copies that image to
 * the screen. Mouse moves and presses turn a y position into a row index using topIndex and
 * rowHeight, and the resize and show listeners rebuild the buffer, which redraw needs before the
 * first paint.
 */
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Settings extends Panel implements ActionListener,
        MouseMotionListener, MouseListener, ComponentListener {
    private static final long serialVersionUID = 19L;
    private Image buffer;
    private Graphics bufferGraphics;
    private Image background;

    private final esGame game;
    /**
     * A shared static mode value that ColoredLogPanel.drawItem reads to pick its drawing path; it
     * starts at 0.
     */
    public static int flag=0;

    private final ObjectTable items;
    /**
     * Absolute table index of the row under the mouse, or -1 when there is none; selectedRow uses
     * the same scheme for the last pressed row.
     */
    private int hoverRow;
    private int selectedRow;
    /**
     * Index of the first visible item, changed by scrollTo and reset.
     */
    public int topIndex;
    public int contentHeight;
    public int rowHeight;
    int visibleRows;
    public VerticalScrollBar scrollBar;
    public int width;
    public int height;

    public Settings(esGame game, int rowHeight) {
        this.game = game;
        items = new ObjectTable(game);
        hoverRow = -1;
        selectedRow = -1;
        contentHeight = 0;
        this.rowHeight = rowHeight;
 
        scrollBar = new VerticalScrollBar(game, this);
        background = null;
        setLayout(new BorderLayout());     
        add(BorderLayout.EAST, scrollBar);        
        addMouseListener(this);
        addMouseMotionListener(this);
        addComponentListener(this);
    }

    public void actionPerformed(ActionEvent e) {
    }
    /**
     * With unique set, an item whose toString already names an entry is dropped; otherwise the
     * item is added with no check at all.
     */
    public void addItem(Object item, boolean unique) {
       
            if (unique) {

                if (items.find(item.toString()) != null)
                    return;
            }
           items.add(item);
            contentHeight += rowHeight;
            refresh();
        
    }

    public void addItem(Object item) {
        // Goes through addItemNamed, so duplicates are rejected and the item is placed with
        // putSorted under its toString.
        addItemNamed(item, item.toString());
    }
    /**
     * Entries that reset puts back into an emptied list.
     */
    private static String[] strings;

    static {
        // Same per-character XOR scheme as in ColoredLogPanel, here with the keys 15, 68, 83, 49
        // and 32 chosen by position modulo 5.
        String[] as = new String[5];
        char[] cs = "".toCharArray();
        int i = cs.length;
        char[] cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^15);
                break;
                case 1: x= (char)(x^68);
                break;
                case 2: x= (char)(x^83);
                break;
                case 3: x= (char)(x^49);
                break;
                default: x= (char)(x^32);
                break;
              }
              cs1[i2] = x;
        }
        String s = new String(cs1).intern();
        int i4 = i;
        as[0]= s;
        cs = "".toCharArray();
        i = cs.length;
        cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^15);
                break;
                case 1: x= (char)(x^68);
                break;
                case 2: x= (char)(x^83);
                break;
                case 3: x= (char)(x^49);
                break;
                default: x= (char)(x^32);
                break;
              }
              cs1[i2] = x;
        }
         s = new String(cs1).intern();
         i4 = i;
        as[1]=s;
        cs = "".toCharArray();
        i = cs.length;
        cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^15);
                break;
                case 1: x= (char)(x^68);
                break;
                case 2: x= (char)(x^83);
                break;
                case 3: x= (char)(x^49);
                break;
                default: x= (char)(x^32);
                break;
              }
              cs1[i2] = x;
        }
         s = new String(cs1).intern();
         i4 = i;
        as[2]=s;
        cs = "".toCharArray();
        i = cs.length;
        cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^15);
                break;
                case 1: x= (char)(x^68);
                break;
                case 2: x= (char)(x^83);
                break;
                case 3: x= (char)(x^49);
                break;
                default: x= (char)(x^32);
                break;
              }
              cs1[i2] = x;
        }
         s = new String(cs1).intern();
         i4 = i;
        as[3]=s;
        cs = "".toCharArray();
        i = cs.length;
        cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^15);
                break;
                case 1: x= (char)(x^68);
                break;
                case 2: x= (char)(x^83);
                break;
                case 3: x= (char)(x^49);
                break;
                default: x= (char)(x^32);
                break;
              }
              cs1[i2] = x;
        }
         s = new String(cs1).intern();
         i4 = i;
        as[4]=s;
        strings=as;
}
    public void addItemNamed(Object item, String text) {
    	
            // The duplicate check looks up item.toString(), while putSorted files the item under
            // text.
            if (items.find(item.toString()) != null)
                    return;
            items.putSorted(item, text);
            contentHeight += rowHeight;
            refresh();
    	
    }

    public void addNotify() {

        super.addNotify();
    }   
    public void updateLayout()
    {
    	width = getSize().width;
        height = getSize().height;
            // The buffer is created only when it is missing and only once both sides are positive;
            // AWT's createImage needs a displayable component, so the resize and show events
            // trigger the rebuild.
            if (buffer == null || bufferGraphics == null) {     
            	if (width > 0) {     
                if (height > 0) { 
                    buffer = createImage(width, height);
                    bufferGraphics = buffer.getGraphics();
                    bufferGraphics.setFont(getFont());
                }
            }
        }
        
    }
    /**
     * Empties the table and resets the scroll state, then adds four entries of strings in the
     * order 1, 3, 4, 2 without a duplicate check. redraw runs right after the clear, so
     * bufferGraphics must already exist.
     */
    public void reset() {
    
	    this.items.clear();
	    topIndex = 0;
	    visibleRows = 0;
	    contentHeight = 0;
	    refresh();
	    redraw();
	    addItem(strings[1], false);
	    addItem(strings[3], false); 
	    addItem(strings[4], false);
	    addItem(strings[2], false);
	    repaint();
	    repaint();

}

    /*** These ComponentListener methods drop the off-screen buffer,
     * recreate it through updateLayout and refresh the scroll bar
     * when the panel is resized or shown.
     */

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
        // Clearing buffer makes updateLayout create a new image at the new width and height
        // instead of reusing the old-sized one.
        buffer = null;
        updateLayout();
        scrollBar.updateThumbPosition();
        scrollBar.repaint();
        repaint();
    }

    public void componentShown(ComponentEvent e) {
        buffer = null;
        updateLayout();
        scrollBar.updateThumbPosition();
        scrollBar.repaint();
        repaint();
    }

    Node currentNode;
    Object currentItem;
    int row;
    int rowY;
    public void drawItem(Graphics g, Object item, int y) {
    }
    public void redraw() {
        // width and height come from the last updateLayout, and bufferGraphics is null until that
        // has run with a positive size.
        bufferGraphics.clearRect(0, 0, width, height);
        if (background != null)
            bufferGraphics.drawImage(background, 0, 0, this);
        // A rowHeight of 0 is replaced by 30 here and in every other row calculation, so the
        // divisions below never divide by zero.
        if (rowHeight == 0)
            rowHeight = 30;
        // The extra row covers a partly visible last row; for example, height 140 and rowHeight 20
        // gives 8 rows.
        visibleRows = height / rowHeight + 1;
        currentNode = items.nodeAt(topIndex);

        // rowY is the text baseline of the first row; subclasses place their highlight boxes
        // relative to it.
        rowY = 15;
        for (row = 0; row < visibleRows; row++) {
            // Once the table runs out before visibleRows, the remaining passes draw nothing.
            if (currentNode != null) {
                currentItem = currentNode.value;
                // the pressed row is drawn by drawSelected, the row under the mouse by drawHovered
                if ((topIndex + row) == selectedRow)
                    drawSelected(bufferGraphics, currentItem, rowY);
                else if ((topIndex + row) == hoverRow)
                    drawHovered(bufferGraphics, currentItem, rowY);
                else
                    drawItem(bufferGraphics, currentItem, rowY);
                currentNode = currentNode.next;
                rowY += rowHeight;
            }
        }
    }

    public void drawHovered(Graphics g, Object item, int y) {
    }

    public void drawSelected(Graphics g, Object item, int y) {
    }

    public Object findItem(String text) {
        return items.find(text);
    }

    public Object getItem(int i) {
        return items.valueAt(i);
    }

    public int getCount() {
        return items.size;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public Object getSelectedItem() {
        // Uses the row set by the last mousePressed, so a click handler sees the row under the
        // click.
        return items.valueAt(selectedRow);
    }

    public int getMaxTopIndex() {
        if (rowHeight == 0)
            rowHeight = 30;
        // Can be negative when every item fits. For example, 3 items with height 140 and rowHeight
        // 20 gives 3 - 7 = -4, and scrollTo then rejects every index.
        return getCount() - height / rowHeight;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
        // Clearing the hover index means no row stays drawn as hovered after the mouse leaves.
        hoverRow = -1;
        repaint();
    }

    public void mouseMoved(MouseEvent e) {
        if (rowHeight == 0)
            rowHeight = 30;
        // For example, topIndex 5, y 47 and rowHeight 20 give row 5 + 2 = 7; the result is not
        // limited to the item count.
        hoverRow = topIndex + (e.getY() / rowHeight);
        repaint();
        e.consume();
    }

    public void mousePressed(MouseEvent e) {
        if (rowHeight == 0)
            rowHeight = 30;
        selectedRow = topIndex + (e.getY() / rowHeight);
        repaint();
        e.consume();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void paint(Graphics g) {
        redraw();

        g.drawImage(buffer, 0, 0, this);

        buffer.flush();
    }

    public void removeItem(Object item) {
        // The size is compared before and after, so contentHeight shrinks only when a value was
        // actually removed.
        int count = items.size;
        items.removeValue(item);
      

        if (items.size < count)
            contentHeight -= rowHeight;
        refresh();
    }

    public void removeItemNamed(String text) {
        removeItem(findItem(text));
    }

    public void refresh() {
        scrollBar.updateThumbSize();
        scrollBar.updateScale();
        scrollBar.updateThumbPosition();
        scrollBar.repaint();
        repaint();
    }

    public void setBackgroundImage(Image image) {
        background = image;
    }

    public void scrollTo(int i) {
        // Indices above the maximum or below 0 are ignored rather than clamped.
        if (i > getMaxTopIndex())
            return;
        if (i > -1) {
            topIndex = i;
            repaint();
        }
    }

    public void setSelected(int row) {
        // Changes only the index; the new selection shows on the next repaint.
        selectedRow = row;
    }

    public void update(Graphics g) {
        // Calls paint directly instead of AWT's default update, which clears the background first;
        // the full-size buffer covers every pixel anyway.
        paint(g);
    }

}
