/*
 * Plays all three lives away, then checks the results screen, retrying, and going back to the
 * menu. It also checks that the results screen draws with no logo. Lives are lost by turning the
 * platform at the hero's height into a breaking one on every frame.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.core.PlayerData;
import dormerix.gameplay.Game;
import dormerix.gameplay.Platform;
import dormerix.gameplay.SegmentSpawner;
import dormerix.graphics.Image2;
import dormerix.screens.GameScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.ResultsScreen;
import dormerix.ui.Screen;

import org.junit.Test;

import static org.junit.Assert.*;

public class LivesAndResultsTest extends Phone {
    // Falls through breaking platforms off the screen, three times
    static void loseAllLives() {
        for (int lives = 3; lives > 0; lives--) {
            tap(120, 160);
            // Waits up to 1000 frames until this life is lost.
            for (int i = 0; i < 1000 && PlayerData.lives == lives; i++) breakingFrame();
            assertEquals(lives - 1, PlayerData.lives);
            // Before the last fall, waits for the hero to come back. Its launch timer must then be
            // over 100, waiting for the tap at the top of the loop.
            for (int i = 0; i < 1000 && lives > 1 && Game.hero.launchTimer < 0; i++) breakingFrame();
            if (lives > 1) assertTrue("back, waiting for a tap", Game.hero.launchTimer > 100);
        }
    }

    static void breakingFrame() {
        Platform platform = SegmentSpawner.findAtHeight(Game.hero.y);
        // Type 3 breaks under the hero, so each landing falls through.
        if (platform != null && platform.type != 3) platform.setType(3);
        frames(1, 30);
    }

    @Test
    public void thirdFallShowsResultsAfterTwoSecondsThenRetryAndBack() {
        startGame();
        loseAllLives();
        // 60 frames of 30 ms make 1800 ms and still show the game. Ten more frames make 2100 ms,
        // past two seconds, and bring up the results.
        frames(60, 30);
        assertTrue(Screen.current() instanceof GameScreen);
        frames(10, 30);
        assertTrue(Screen.current() instanceof ResultsScreen);
        // The distance equals the best height, and the gems equal the coins picked up.
        assertEquals(PlayerData.maxHeight, PlayerData.distance);
        assertTrue(PlayerData.distance > 0);
        assertEquals(PlayerData.coins, PlayerData.gems);

        // FIRE retries: a fresh run with 3 lives and the height text reset, ready for a tap.
        key(FIRE);
        frames(1, 30);
        assertTrue("retry", Screen.current() instanceof GameScreen);
        assertEquals(3, PlayerData.lives);
        assertEquals("0", PlayerData.maxHeightText);
        assertTrue(Game.ready);

        loseAllLives();
        frames(70, 30);
        // Back from the results ends the game: main menu, state 3, game inactive.
        key(SOFT_RIGHT);
        assertTrue(Screen.current() instanceof MainMenu);
        assertEquals(3, Engine.state);
        assertFalse(Game.active);
    }

    @Test
    public void resultsShowWithoutALogoImage() {
        toMainMenu();
        Image2 logo = Sizes.logo;
        // Sizes.logo is shared, so it is put back before the assertion, where a failure would
        // otherwise leave it null.
        Sizes.logo = null;
        Screen.show(new ResultsScreen());
        frames(1, 30);
        Sizes.logo = logo;
        assertTrue(Screen.current() instanceof ResultsScreen);
    }
}
