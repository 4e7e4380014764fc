/*
 * Plays a game from the main menu through the shared phone helpers. It starts a game, moves each
 * platform found in the 2000 units above height 0 to x 220 with type 0, and taps to launch the
 * hero. It then runs frames until one of those platforms has been bounced on, and steers with a
 * held press at the left edge and then with the RIGHT key.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.gameplay.Hero;
import dormerix.gameplay.Platform;
import dormerix.gameplay.SegmentSpawner;
import dormerix.screens.GameScreen;
import dormerix.ui.Screen;

import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

public class PlayTest extends Phone {
    @Test
    public void tapLaunchesTheHeroWhoBouncesAndSteers() {
        startGame();
        assertTrue(Screen.current() instanceof GameScreen);
        assertEquals(4, Engine.state);
        frames(10, 30);
        assertTrue("waits for a tap", Game.ready);
        Hero hero = Game.hero;
        Vector platforms = new Vector();
        // Heights are probed every 5 units, so one platform is found many times; the Vector keeps
        // each platform once so it is moved only once.
        for (float y = 0; y > -2000; y -= 5) {
            Platform platform = SegmentSpawner.findAtHeight(y);
            if (platform != null && !platforms.contains(platform)) {
                platform.setType(0);
                platform.x = 220;
                platforms.addElement(platform);
            }
        }

        tap(120, 160);
        assertFalse(Game.ready);
        float scroll = Game.scrollY;
        Platform landed = null;
        // This allows up to 200 frames of 30 ms, 6 seconds of game time, and stops as soon as any
        // moved platform counts a bounce.
        for (int i = 0; i < 200 && landed == null; i++) {
            frames(1, 30);
            for (int j = 0; j < platforms.size(); j++)
                if (((Platform) platforms.elementAt(j)).bounceCount > 0) landed = (Platform) platforms.elementAt(j);
        }
        assertNotNull("a bounce", landed);
        assertTrue(hero.jumping);
        assertTrue("the world scrolls up", Game.scrollY < scroll);

        canvas.pointerPressed(5, Engine.height / 2); // the left arrow, held
        frames(5, 30);
        // Five 30 ms frames take the hero 45 left of 240, which is 9 per frame.
        assertEquals(240 - 45, hero.x, 0.01);
        frames(25, 30);
        // 25 more frames at 9 per frame would take x from 195 to -30, so a value above 400 shows
        // the hero came back in at the other side.
        assertTrue("wraps at the side", hero.x > 400);
        canvas.pointerReleased(5, Engine.height / 2);
        float x = hero.x;
        press(RIGHT);
        frames(2, 30);
        release(RIGHT);
        frames(2, 30);
        // Two held frames at 9 each give the 18. The two frames after the release add nothing, so
        // the movement lasts only while the key is down.
        assertEquals("steers while held", x + 18, hero.x, 0.01);
    }
}
