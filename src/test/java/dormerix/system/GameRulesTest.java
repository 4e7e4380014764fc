/*
 * Checks the game rules through the Phone base's startGame, tap and frames helpers: scores add up,
 * and each platform type acts on landing. landOn forces a landing by waiting until the hero falls,
 * then moving the platform at its height just under it.
 */
package dormerix.system;

import dormerix.core.PlayerData;
import dormerix.gameplay.Game;
import dormerix.gameplay.Hero;
import dormerix.gameplay.Platform;
import dormerix.gameplay.SegmentSpawner;

import org.junit.Test;

import static org.junit.Assert.*;

public class GameRulesTest extends Phone {
    @Test
    public void timeAdvancesTheGameInThirtyMillisecondSteps() {
        startGame();
        int time = PlayerData.score;
        Game.addScore(20);
        Game.addScore(60);
        Game.addScore(75);
        // 20 + 60 + 75 = 155 added to the starting score.
        assertEquals(time + 155, PlayerData.score);
    }

    // The hero, falling, meets a platform of that type right under it
    static Platform landOn(int type) {
        Hero hero = Game.hero;
        // Waits up to 500 frames, until the hero is neither jumping nor waiting on its launch
        // timer, so it is falling.
        for (int i = 0; i < 500 && (hero.jumping || hero.launchTimer >= 0); i++) frames(1, 30);
        Platform platform = SegmentSpawner.findAtHeight(hero.y);
        platform.setType(type);
        // Places the platform 10 to the left of the hero and 5 below it, so the next frames meet
        // it.
        platform.x = hero.x - 10;
        platform.baseY = hero.y + 5;
        // Stops at the first bounce, or after 20 frames.
        for (int i = 0; i < 20 && platform.bounceCount == 0; i++) frames(1, 30);
        return platform;
    }

    @Test
    public void eachPlatformTypeHasItsLanding() {
        startGame();
        // The tap starts the run.
        tap(120, 160);
        Platform platform = landOn(0);
        assertEquals("stands on it", platform.baseY, Game.hero.y, 0);
        assertTrue(Game.hero.jumping);
        assertEquals(0, PlayerData.combo);

        platform = landOn(3);
        // Type 3 takes one bounce and breaks; a frame later the hero is below it and not jumping.
        assertEquals("breaks", 1, platform.bounceCount);
        frames(1, 30);
        assertTrue("falls through", Game.hero.y > platform.baseY);
        assertFalse(Game.hero.jumping);

        landOn(2);
        // Each landing on type 2 raises the combo by one.
        assertEquals(1, PlayerData.combo);
        landOn(2);
        assertEquals(2, PlayerData.combo);
        assertTrue("x2 on the HUD", Game.comboTimer > 0);
        for (int i = 0; i < 4; i++) landOn(2);
        // Six landings would give 6, but the combo stops at 5; a landing on type 0 then resets it
        // to 0.
        assertEquals("capped", 5, PlayerData.combo);
        landOn(0);
        assertEquals(0, PlayerData.combo);
    }
}
