public class GameThread extends Thread {
  private final esGame game;

  public GameThread(esGame gameA)
  {
    this.game = gameA;
  }

  public void run()
  {
    this.game.runGame();
  }
}
