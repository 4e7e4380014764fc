package dormerix.state;

// The game behind the engine's flow: what the main menu, the game and the frame loop call
public abstract class GameState {
    /**
     * init runs each time the main menu comes up; start runs on Play and whenever state 4 has no
     * current screen.
     */
    public abstract int init();

    public abstract int start();

    public abstract void tick(long elapsed);

    public abstract void render();

    public abstract void checkState();
}
