/**
 * Runs the game's runGame routine on its own thread.
 */
public class GameThread extends Thread {
  private final esGame game;

  public GameThread(esGame game)
  {
    this.game = game;
  }

  public void run()
  {
    this.game.runGame();
  }
}
