/*
 * Draws and drives a vertical scroll bar for a Settings panel, painting cells cut from the game's
 * skin image into an offscreen buffer. Mouse handlers move three ScrollRegion objects between
 * normal, hovered and pressed states. Dragging the thumb clamps it through setThumbY, and
 * scrollFrame then turns its pixel offset into the frame's top row. On resize or show,
 * updateThumbSize runs before updateScale, because the scale depends on the thumb height.
 * updateThumbPosition maps the frame's top index back to a thumb position.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class VerticalScrollBar extends Canvas implements ActionListener,
        ComponentListener, MouseListener, MouseMotionListener {
    public VerticalScrollBar(esGame game, Settings frame) {
        this.game = game;
        // The thumb starts just below the 15-pixel top arrow at y 16. The bottom button's y is set
        // to height minus 16 on every render, so its starting y has no effect.
        this.thumb = new ScrollRegion(this, 1, 16, 15, 30);
        this.bottomButton = new ScrollRegion(this, 1, 1, 15, 15);
        this.scrollable = true;
        this.topButton = new ScrollRegion(this, 1, 1, 15, 15);

        this.frame = frame;

        new AnimationThread(this).start();

        Thread.interrupted();
        addMouseListener(this);
        addMouseMotionListener(this);

        // Listening to the frame as well as to itself keeps thumb size and scale in step when the
        // settings panel is resized or shown.
        this.frame.addComponentListener(this);
        addComponentListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    /**
     * This is the inverse of scrollFrame: the top index times pixelsPerUnit is the offset below
     * the top arrow, and 16 is added for that arrow. For example, index 4 at 15 pixels per row
     * gives y 76. setThumbY clamps the result.
     */
    public void updateThumbPosition() {
        setThumbY((int) (this.frame.getTopIndex() * this.pixelsPerUnit)
                + 16);
    }

    /**
     * The thumb height is the track space between the arrows minus one per-row share for each
     * hidden row. For a frame height of 332, available is 300. With 20 rows of 30 pixels, 11 rows
     * are visible, the share is 15, and the thumb is 300 - 9*15 = 165.
     */
    public void updateThumbSize() {
        // 32 = height of the two arrow buttons
        float available = frame.height - 32.0F;
        int count = this.frame.getCount();
        // A count of 0 is treated as 1 so the division below cannot divide by zero.
        int units = count != 0 ? count : 1;
        float unitSize = available / units;
        // A zero row height is replaced by 30 and written back onto the frame, so later calls and
        // updateScale see 30.
        int rowHeight = this.frame.rowHeight != 0 ? this.frame.rowHeight
                : (this.frame.rowHeight = 30);
        int rowsVisible = this.frame.height / rowHeight;
        float thumbHeight = available - (count - rowsVisible)
                * unitSize;
        // The thumb is sized and scrolling enabled only when the content is taller than the frame.
        // Otherwise the thumb height is left unchanged and the bar draws as disabled.
        if (this.frame.height < this.frame.contentHeight) {
            if (thumbHeight > 16.0F)
                thumb.bounds.height = (int) thumbHeight;
            else
                thumb.bounds.height = 16;
            this.scrollable = true;
        } else
            this.scrollable = false;
    }

    /**
     * The track left after both arrows and the thumb is spread over the hidden rows. Continuing
     * the example: 332 - 32 - 165 = 135, and 9 hidden rows give 15 pixels per row. When no rows
     * are hidden, 1 is used as the divisor.
     */
    public void updateScale() {
        float available = frame.height - 32
                - thumb.bounds.height;
        int count = this.frame.getCount();
        int rowHeight = this.frame.rowHeight != 0 ? this.frame.rowHeight
                : (this.frame.rowHeight = 30);
        int rowsVisible = this.frame.height / rowHeight;
        int hidden = count - rowsVisible;
        this.pixelsPerUnit = available / (hidden != 0 ? hidden : 1);
        // A zero scale is forced to 1 so that scrollFrame never divides by zero.
        if (this.pixelsPerUnit == 0) this.pixelsPerUnit = 1;
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
        updateScale();
    }

    public void componentResized(ComponentEvent e) {
        // Dropping the buffer makes renderBuffer allocate a new one at the new height.
        this.offscreenImage = null;
        // The frame is laid out first so that its height and row count are current before the
        // thumb and scale are derived.
        this.frame.doLayout();
        doLayout();
        updateThumbSize();
        updateScale();
        repaint();
    }

    public void componentShown(ComponentEvent e) {
        this.frame.doLayout();
        doLayout();
        updateThumbSize();
        updateScale();
    }

    @Override
    public Dimension getMinimumSize() {
        // The minimum and preferred sizes both use the 17-pixel width that the offscreen buffer is
        // created with.
        return new Dimension(17, 300);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(17, 300);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        // A drag moves the thumb only while it was pressed and the pointer is not over an arrow.
        // Subtracting dragOffset keeps the grab point under the pointer.
        if (topButton.bounds.contains(e.getX(), e.getY()) || bottomButton.bounds.contains(
                e.getX(), e.getY()) || !thumb.pressed) {
            return;
        }
        setThumbY(e.getY() - this.dragOffset);
        scrollFrame();
        repaint();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Every region is reset first, so at most one is hovered. The arrows are tested before the
     * thumb.
     */
    public void mouseMoved(MouseEvent e) {
        this.topButton.reset();
        this.bottomButton.reset();
        this.thumb.reset();
        if (topButton.bounds.contains(e.getX(), e.getY())) {
            this.topButton.hover();
            repaint();
            return;
        }
        if (bottomButton.bounds.contains(e.getX(), e.getY())) {
            this.bottomButton.hover();
            repaint();
            return;
        }
        if (thumb.bounds.contains(e.getX(), e.getY()))
            this.thumb.hover();
        repaint();
    }

    public void mousePressed(MouseEvent e) {
        if (topButton.bounds.contains(e.getX(), e.getY())) {
            this.topButton.press();
            repaint();
            return;
        }
        if (bottomButton.bounds.contains(e.getX(), e.getY())) {
            this.bottomButton.press();
            repaint();
            return;
        }
        if (thumb.bounds.contains(e.getX(), e.getY())) {
            // This records where on the thumb the press landed, for use by mouseDragged.
            this.dragOffset = e.getY() - this.thumb.bounds.y;
            this.thumb.press();
        }
        repaint();
    }

    /**
     * Clearing every pressed state also ends any thumb drag, because mouseDragged requires
     * thumb.pressed.
     */
    public void mouseReleased(MouseEvent e) {
        this.topButton.reset();
        this.bottomButton.reset();
        this.thumb.reset();
        repaint();
    }

    public synchronized void paint(Graphics g) {
        // The whole bar is drawn into the buffer and then copied in one step. flush frees image
        // resources, but the same buffer object is reused on the next paint.
        renderBuffer();
        g.drawImage(this.offscreenImage, 0, 0, this);
        this.offscreenImage.flush();
    }

    public synchronized void renderBuffer() {
        if (this.offscreenImage == null || this.offscreenGraphics == null) {
            // The buffer is created on the first render or after a resize cleared it, 17 wide and
            // as tall as the component.
            this.offscreenImage = createImage(17, getSize().height);
            this.offscreenGraphics = this.offscreenImage.getGraphics();
        }
        this.offscreenGraphics.setFont(getFont());
        // The bottom arrow is moved on every render so that hit testing follows the current
        // height.
        this.bottomButton.bounds.setLocation(1, getSize().height
                - 16);

        // draw background
        this.offscreenGraphics.drawImage(this.game.skinImage,
                0, 0, getSize().width, getSize().height,
                60, 0, 77, 60,
                this);

        // Each region draws the skin cell for its state: source x 0 for normal, 15 for hovered, 30
        // for pressed. The top arrow comes from row 0, the bottom arrow from row 45, and the thumb
        // from rows 15 to 45.
        if (this.scrollable) {
            if (this.topButton.normal) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, 1, 16, 16,
                        0, 0, 15, 15,
                        this);
            } else if (this.topButton.hovered) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, 1, 16, 16,
                        15, 0, 30, 15,
                        this);
            } else if (this.topButton.pressed) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, 1, 16, 16,
                        30, 0, 45, 15,
                        this);
            }
            if (this.bottomButton.normal) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, getSize().height - 16, 16, getSize().height - 1,
                        0, 45, 15, 60,
                        this);
            } else if (this.bottomButton.hovered) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, getSize().height - 16, 16, getSize().height - 1,
                        15, 45, 30, 60,
                        this);
            } else if (this.bottomButton.pressed) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, getSize().height - 16, 16, getSize().height - 1,
                        30, 45, 45, 60,
                        this);
            }

            // The thumb is drawn in three slices: a 10-pixel top cap, a middle stretched to fill
            // the remaining height, and a 10-pixel bottom cap. This lets the variable thumb height
            // reuse fixed skin cells.
            if (this.thumb.normal) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y, 16, this.thumb.bounds.y + 10,
                        0, 15, 15, 25,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + 10, 16,
                        this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        0, 25, 15, 35,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        16, this.thumb.bounds.y + this.thumb.bounds.height,
                        0, 35, 15, 45,
                        this);
            } else if (this.thumb.hovered) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y, 16, this.thumb.bounds.y + 10,
                        15, 15, 30, 25,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + 10, 16,
                        this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        15, 25, 30, 35,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        16, this.thumb.bounds.y + this.thumb.bounds.height,
                        15, 35, 30, 45,
                        this);
            } else if (this.thumb.pressed) {
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y, 16, this.thumb.bounds.y + 10,
                        30, 15, 45, 25,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + 10, 16,
                        this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        30, 25, 45, 35,
                        this);
                this.offscreenGraphics.drawImage(this.game.skinImage,
                        1, this.thumb.bounds.y + (this.thumb.bounds.height - 10),
                        16, this.thumb.bounds.y + this.thumb.bounds.height,
                        30, 35, 45, 45,
                        this);
            }
        }
        // When the bar is not scrollable, only the disabled arrow cells at source x 45 are drawn,
        // and the thumb is omitted.
        if (!this.scrollable) {
            // disabled arrow buttons
            this.offscreenGraphics.drawImage(this.game.skinImage,
                    1, 1, 16, 16,
                    45, 0, 60, 15,
                    this);
            this.offscreenGraphics.drawImage(this.game.skinImage,
                    1, getSize().height - 16, 16, getSize().height - 1,
                    45, 45, 60, 60,
                    this);
        }
    }

    public void scrollFrame() {
        if (this.pixelsPerUnit == 0)
            this.pixelsPerUnit = 1.0F;
        // At or beyond the lowest thumb position, the frame jumps straight to getMaxTopIndex, so
        // truncation in the division below cannot leave the last rows unreachable.
        if (thumb.bounds.y - 16 >= frame.height - thumb.bounds.height
                - 32) {
            this.frame.scrollTo(this.frame.getMaxTopIndex());
            return;
        }
        // The thumb's offset below the top arrow divided by pixels per row gives the top row: y 76
        // at 15 pixels per row gives (76 - 16) / 15 = 4.
        this.frame.scrollTo((int) ((thumb.bounds.y - 16) /
                this.pixelsPerUnit));
    }

    /**
     * Keeps the thumb between the top arrow (y 16) and height minus thumb height minus 16, so
     * it never covers either arrow.
     */
    private void setThumbY(int value) {
        // For example, with a frame height of 332 and a 165-pixel thumb, y is limited to the range
        // 16 to 151.
        if (value < 16)
            value = 16;
        else if (value >= frame.height - this.thumb.bounds.height - 16)
            value = frame.height - this.thumb.bounds.height - 16;
        this.thumb.bounds.y = value;
    }

    public synchronized void update(Graphics g) {
        // Overriding update to call paint directly skips AWT's default background clear before
        // painting.
        paint(g);
    }

    private final esGame game;
    private static final long serialVersionUID = 18L;
    private final ScrollRegion thumb;
    protected Graphics offscreenGraphics;
    protected Image offscreenImage;
    private final ScrollRegion bottomButton;
    /**
     * Set by updateThumbSize; it selects between the active drawing and the disabled drawing.
     */
    public boolean scrollable;
    /**
     * Pixels of thumb travel per hidden row, computed by updateScale and used in both directions
     * between thumb y and top index.
     */
    float pixelsPerUnit;
    private Settings frame;
    private final ScrollRegion topButton;
    /**
     * The distance from the thumb's top edge to the point where it was pressed.
     */
    private int dragOffset;

    ScrollRegion getTopButton() {
        return topButton;
    }

    ScrollRegion getBottomButton() {
        return bottomButton;
    }

    Settings getFrame() {
        return frame;
    }
}
