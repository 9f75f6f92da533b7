/*
 * An append-only log panel on top of Settings that colours each line by its prefix. appendLine
 * adds text without a duplicate check and scrolls to the bottom. drawItem tests the text against
 * five prefixes from a static table, in the order 4, 0, 1, 3, 2. On a match it draws the text
 * without its first two characters in that prefix's colour; otherwise it draws the whole text in
 * game.defaultColor. Hovered and selected rows are drawn like any other row, so the panel shows no
 * highlight.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ColoredLogPanel extends Settings {
    private static final long serialVersionUID = 23L;
    private final esGame game;
    boolean enabled;
    /**
     * Prefix table, filled once by the static initializer and read only by drawItem.
     */
    private static String[] strings;

    static {
        // All five entries are built the same way: each character of a literal is XOR-ed with a
        // key picked by its position modulo 5 (91, 123, 66, 69, 110), and the result is interned
        // and stored at the next index.
        String[] as = new String[5];
        char[] cs = "".toCharArray();
        int i = cs.length;
        char[] cs1=cs;
        for (int i2=0;i>i2;i2++){
             char x = cs1[i2];
             int i3 = i2%5;
              switch(i3)
              {
                case 0: x= (char) (x^91);
                break;
                case 1: x= (char)(x^123);
                break;
                case 2: x= (char)(x^66);
                break;
                case 3: x= (char)(x^69);
                break;
                default: x= (char)(x^110);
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
                case 0: x= (char) (x^91);
                break;
                case 1: x= (char)(x^123);
                break;
                case 2: x= (char)(x^66);
                break;
                case 3: x= (char)(x^69);
                break;
                default: x= (char)(x^110);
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
                case 0: x= (char) (x^91);
                break;
                case 1: x= (char)(x^123);
                break;
                case 2: x= (char)(x^66);
                break;
                case 3: x= (char)(x^69);
                break;
                default: x= (char)(x^110);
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
                case 0: x= (char) (x^91);
                break;
                case 1: x= (char)(x^123);
                break;
                case 2: x= (char)(x^66);
                break;
                case 3: x= (char)(x^69);
                break;
                default: x= (char)(x^110);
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
                case 0: x= (char) (x^91);
                break;
                case 1: x= (char)(x^123);
                break;
                case 2: x= (char)(x^66);
                break;
                case 3: x= (char)(x^69);
                break;
                default: x= (char)(x^110);
                break;
              }
              cs1[i2] = x;
        }
        s = new String(cs1).intern();
        i4 = i;
        as[4]=s;
strings=as;
}

    public ColoredLogPanel(esGame g, int lineHeight) {
        super(g, lineHeight);
        game = g;
        enabled = true;
    }

    public void appendLine(String text) {

        // Passing false skips the uniqueness lookup, so repeated lines are all kept; each add
        // grows contentHeight by one row and refreshes the scroll bar.
        addItem(text, false);

        // getMaxTopIndex is the line count minus the whole rows that fit. For example, 12 lines in
        // a 140-pixel panel with 20-pixel rows gives 12 - 7 = 5, so rows 5 to 11 show. While that
        // value is negative, scrollTo ignores the call and the view stays at the top.
        scrollTo(getMaxTopIndex());

    }

    public void drawItem(Graphics g, Object object, int y) {
    	// flag is the shared static Settings.flag. When it is 0, each match returns at once. With
    	// any other value, the tests for prefixes 0, 1 and 3 are skipped and flag1 keeps the
    	// result of the prefix-4 test. The last block then draws in gray on that result and still
    	// falls through to the default drawing below.
    	int flag = Settings.flag;
        g.setFont(game.logFont);
        boolean flag1 = object.toString().startsWith(strings[4]);
        if(flag==0){
        if (flag1) {
        	
            g.setColor(Color.red.darker());
            // The first two characters are left off the drawn text, which starts at x 2.
            g.drawString(object.toString().substring(2), 2, y);
            if(flag==0)
            return;
        }
        flag1 = object.toString().startsWith(strings[0]);
      }
        if(flag==0){
        if (flag1) {
            g.setColor(Color.green.darker());
            g.drawString(object.toString().substring(2), 2, y);
            if(flag==0)
            return;
        }
        flag1 = object.toString().startsWith(strings[1]);
      }
        if(flag==0){
        if (flag1) {
            g.setColor(Color.blue.darker());
            g.drawString(object.toString().substring(2), 2, y);
            if(flag==0)
            return;
        }
        flag1 = object.toString().startsWith(strings[3]);
      }
        if(flag==0){
        if (flag1) {
            g.setColor(Color.lightGray.darker());
            g.drawString(object.toString().substring(2), 2, y);
            if(flag==0)
            return;
        }
        flag1 = object.toString().startsWith(strings[2]);
      }
        if (flag1) {
            g.setColor(Color.gray);
            g.drawString(object.toString().substring(2), 2, y);
            if(flag==0)
            return;
        }
        // With flag 0 this is reached only when no prefix matched, and the full text is drawn.
        g.setColor(game.defaultColor);
        g.drawString(object.toString(), 2, y);
    }

    public void drawHovered(Graphics g, Object object, int y) {
        // Hover and selection both delegate to drawItem, so a row looks the same whatever the
        // mouse does.
        drawItem(g, object, y);
    }

    public void drawSelected(Graphics g, Object object, int y) {
        drawItem(g, object, y);
    }

    public Dimension getMinimumSize() {
        return new Dimension(100, 140);
    }

    public Dimension getPreferredSize() {
        return new Dimension(100, 140);
    }
}
