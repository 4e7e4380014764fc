/*
 * Follows start-up: the splash screen loads everything within three 1000 ms frames and still
 * shows, then gives way to a three-item main menu. The world keeps running behind the transparent
 * menu with no hero, and the score grows with the elapsed time.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.core.PlayerData;
import dormerix.gameplay.Game;
import dormerix.screens.MainMenu;
import dormerix.screens.SplashScreen;
import dormerix.ui.Screen;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest extends Phone {
    @Test
    public void splashLoadsThenMainMenuOverTheWorld() {
        assertTrue(Screen.current() instanceof SplashScreen);
        assertEquals(0, Engine.state);
        // After 3 seconds loading is done, but the splash screen still stays on; 2 more seconds
        // bring the menu.
        frames(3, 1000);
        assertNotNull("everything loaded", Game.cannon);
        assertNotNull(Sizes.selectIcon);
        assertTrue(Screen.current() instanceof SplashScreen);
        frames(2, 1000);
        MainMenu menu = (MainMenu) Screen.current();
        assertEquals(3, Engine.state);
        assertEquals(3, menu.items.size());
        assertEquals(text("TID_PLAY"), menu.items.elementAt(0));
        assertEquals("Play", menu.items.elementAt(0));
        assertFalse("the world runs with no hero", Game.active);
        int time = PlayerData.score;
        frames(5, 100);
        // Five 100 ms frames add exactly 500, so the score here counts milliseconds.
        assertEquals("the world runs behind the menu", time + 500, PlayerData.score);
        assertTrue(menu.transparent);
    }
}
