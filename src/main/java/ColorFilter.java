/*
 * Filters images pixel by pixel, with the mode choosing the change: mode 1 masks every pixel with
 * a fixed constant, mode 2 masks according to the game's highlighted flag, and mode 3 clears the
 * top byte of three specific values.
 */
import java.awt.image.RGBImageFilter;

public class ColorFilter extends RGBImageFilter {
  private final esGame game;
  int mode = 3;

  public ColorFilter(esGame game, int mode) {
    this.game = game;
    this.mode = mode;
    // Index colour models are not filtered through their palette, so filterRGB is called for every
    // pixel.
    this.canFilterIndexColorModel = false;
  }

  public synchronized int filterRGB(int x, int y, int rgb) {
    // with the shared flow switch set only mode 1 alters the pixel
    if (Settings.flag != 0) {
      return this.mode == 1 ? rgb & -13565697 : rgb;
    }
    if (this.mode == 1) {
      return rgb & 0x80FFFFFF;
    }
    if (this.mode == 2) {
      return this.game.highlighted ? rgb & 0x80000000 : rgb & 0x30000000;
    }
    if (this.mode == 3) {
      return ((rgb == -13565697) || (rgb == -13434625) || (rgb == 0)) ? rgb & 0xFFFFFF : rgb;
    }

    return rgb;
  }
}
