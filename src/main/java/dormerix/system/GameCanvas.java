/*
 * Runs the game on its own thread. Each frame clears the screen, ticks the world in states 3 and
 * 4, and updates the current screen, letting a finished screen give way to its owner. It then
 * draws the world under a transparent or missing screen and draws the screen on top. The input
 * callbacks share frame's lock, so a key or tap never lands mid-frame, and with no screen current,
 * input goes to gameState.checkState.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.graphics.Renderer;
import dormerix.screens.GameScreen;
import dormerix.ui.Screen;

// Full-screen canvas: the frame loop (about 30 frames a second) and the input
public final class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {
    /**
     * 33 ms per frame gives about 30 frames a second.
     */
    private static final int FRAME_TIME = 33;

    public GameCanvas() {
        // Passing false keeps key events flowing to keyPressed instead of only updating the
        // key-state mask.
        super(false);
        setFullScreenMode(true);
        Renderer.setGraphics(getGraphics());
    }

    public final void start() {
        new Thread(this).start();
    }

    public final void flush() {
        flushGraphics();
    }

    public final void run() {
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            frame(now - last);
            last = now;
            Renderer.flush();
            // Sleeps for what is left of the frame. A 10 ms frame sleeps 23 ms; a 40 ms frame
            // sleeps only 1 ms, so other threads still get to run.
            long rest = FRAME_TIME - (System.currentTimeMillis() - now);
            try {
                Thread.sleep(rest > 1 ? rest : 1);
            } catch (InterruptedException e) {
                // An interrupt ends the loop and with it the thread.
                return;
            }
        }
    }

    synchronized void frame(long elapsed) {
        Renderer.setColor(0);
        Renderer.fillRect(0, 0, Engine.width, Engine.height);
        boolean world = Engine.state == 3 || Engine.state == 4;
        if (world) Engine.gameState.tick(elapsed);
        Screen screen = Screen.current();
        if (screen != null) {
            // The elapsed time is converted to seconds: 33 ms becomes 0.033.
            screen.update(elapsed / 1000f);
            // Runs before drawing, so a screen that finished during update is not drawn again.
            Screen.close(screen);
            screen = Screen.current();
        }
        if (world && (screen == null || screen.transparent)) Engine.gameState.render();
        if (screen != null) screen.draw();
        // When nothing is current after the frame, startFlow picks the next screen; that screen is
        // first drawn in the next frame.
        if (Screen.current() == null) Engine.startFlow();
    }

    protected synchronized void keyPressed(int keyCode) {
        Screen screen = Screen.current();
        if (screen == null) {
            // With no screen current, only FIRE reaches the game, whereas pointerPressed passes on
            // a tap anywhere.
            if (getGameAction(keyCode) == FIRE) Engine.gameState.checkState();
            return;
        }
        screen.keyPressed(keyCode, getGameAction(keyCode));
        // Lets a key that finished the screen bring back its owner at once.
        Screen.close(screen);
    }

    protected synchronized void pointerPressed(int x, int y) {
        Screen screen = Screen.current();
        if (screen == null) {
            Engine.gameState.checkState();
            return;
        }
        screen.pointerPressed(x, y);
        Screen.close(screen);
    }

    protected synchronized void pointerReleased(int x, int y) {
        Screen screen = Screen.current();
        if (screen == null) return;
        screen.pointerReleased(x, y);
        Screen.close(screen);
    }

    protected synchronized void hideNotify() {
        // Going to the background while a GameScreen is current opens its pause menu.
        if (Screen.current() instanceof GameScreen) ((GameScreen) Screen.current()).openPauseMenu();
    }
}
