/*
 * Checks the pause menu during play. The world freezes, resume waits for a tap, and restart and
 * quit each ask first, with back meaning no. Hiding the app pauses a running game. Menu items are
 * reached with DOWN: one press for restart, three for quit.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.core.PlayerData;
import dormerix.gameplay.Game;
import dormerix.screens.GameScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.PauseScreen;
import dormerix.screens.QuitDialog;
import dormerix.screens.RestartScreen;
import dormerix.ui.Screen;

import org.junit.Test;

import static org.junit.Assert.*;

public class PauseTest extends Phone {
    @Test
    public void resumeWaitsForATapRestartAndQuitAskFirst() {
        startGame();
        tap(120, 160);
        frames(5, 30);
        GameScreen game = (GameScreen) Screen.current();
        // Back during the game opens the pause menu.
        key(SOFT_RIGHT);
        assertTrue(Screen.current() instanceof PauseScreen);
        float y = Game.hero.y;
        frames(5, 30);
        assertEquals("the world stands still", y, Game.hero.y, 0);

        // FIRE on the first item resumes the same GameScreen, but the hero stays put until a tap.
        key(FIRE);
        assertSame(game, Screen.current());
        frames(5, 30);
        assertEquals(y, Game.hero.y, 0);
        tap(120, 160);
        frames(1, 30);
        assertFalse(Game.paused);

        key(SOFT_RIGHT);
        key(DOWN);
        key(FIRE);
        assertTrue(Screen.current() instanceof RestartScreen);
        key(SOFT_RIGHT);
        assertTrue("no", Screen.current() instanceof PauseScreen);
        // The selection is still on restart, so FIRE asks again and the left soft key confirms.
        key(FIRE);
        key(SOFT_LEFT);
        // One frame with no screen current lets startFlow in state 4 start a new game.
        frames(1, 30);
        assertTrue("yes: a new game", Screen.current() instanceof GameScreen);
        assertTrue(Game.ready);
        assertEquals(0, PlayerData.maxHeight);

        key(SOFT_RIGHT);
        key(DOWN);
        key(DOWN);
        key(DOWN);
        key(FIRE);
        assertTrue(Screen.current() instanceof QuitDialog);
        key(SOFT_RIGHT);
        assertTrue("no", Screen.current() instanceof PauseScreen);
        key(FIRE);
        // The first FIRE reopens the quit dialog and the second confirms, returning to the menu in
        // state 3.
        key(FIRE);
        assertTrue("yes", Screen.current() instanceof MainMenu);
        assertEquals(3, Engine.state);
    }

    @Test
    public void leavingTheAppOpensThePauseMenu() {
        startGame();
        // Called directly, as the platform would call it when the app goes to the background.
        canvas.hideNotify();
        assertTrue(Screen.current() instanceof PauseScreen);
        assertTrue(Game.paused);
    }
}
