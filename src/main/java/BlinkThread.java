/**
 * Toggles the display panel's paused flag and refreshes it once a second, stopping when
 * interrupted; any other exception is ignored and the loop continues.
 */
class BlinkThread extends Thread
{
  private final DisplayPanel display;

  BlinkThread(DisplayPanel displayPanel)
  {
    this.display = displayPanel;
  }

  public void run() {
    while (true) {
      try {
        Thread.sleep(1000L);
        this.display.paused = (!this.display.paused);
        this.display.refresh();
      }
      catch (InterruptedException e)
      {
        return;
      }
      catch (Exception e)
      {
      }
    }
  }
}
