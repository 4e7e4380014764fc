/*
 * Tests buying boosts with gems and collecting a gem while flying. The boost buttons are tapped at
 * fixed points. The bounce boost costs 20 gems, shown by the tap being refused at 19 and taking
 * all 20. The fly boost takes all 30 gems.
 */
package dormerix.system;

import dormerix.core.PlayerData;
import dormerix.core.RandomUtil;
import dormerix.gameplay.Game;
import dormerix.gameplay.ItemSpawner;
import dormerix.gameplay.SegmentSpawner;
import dormerix.gameplay.Wallet;
import dormerix.ui.Screen;

import java.util.Random;
import org.junit.Test;

import static org.junit.Assert.*;

public class GemsAndBoostsTest extends Phone {
    /**
     * Tap points of the bounce and fly boost buttons.
     */
    static final int BOUNCE_X = 84, FLY_X = 156, BUTTON_Y = 304;

    @Test
    public void flyingThroughAStarCollectsAGem() {
        startGame();
        tap(120, 160);
        // Seeding RandomUtil, then resetting ItemSpawner, puts its draws in step with the local
        // Random below.
        RandomUtil.setSeed(7);
        ItemSpawner.reset();
        Random random = new Random(7); // the same draws as ItemSpawner's first column of stars
        // The first draw is skipped. The second, from 100 to 379, moves the hero under the star
        // column.
        random.nextInt(4);
        Game.hero.x = 100 + random.nextInt(280);
        Wallet.gems = 30;
        frames(1, 30);
        tap(FLY_X, BUTTON_Y);
        assertEquals(0, Wallet.gems);
        // Waits up to 300 frames for a star. It counts once in Wallet and once in
        // PlayerData.coins, and the hero uses animation set 1 while flying.
        for (int i = 0; i < 300 && Wallet.gems == 0; i++) frames(1, 30);
        assertEquals(1, Wallet.gems);
        assertEquals(1, PlayerData.coins);
        assertEquals("flies", 1, Game.hero.animSet);
    }

    @Test
    public void aBoostIsBoughtWithGemsAndRefusedWithout() {
        startGame();
        tap(120, 160);
        Wallet.gems = 19;
        frames(1, 30);
        // At 19 gems, button 10 is disabled, so the tap is swallowed and nothing is spent.
        assertFalse(Screen.current().findButton(10).enabled);
        tap(BOUNCE_X, BUTTON_Y);
        assertEquals(19, Wallet.gems);
        assertEquals(-1, Game.boostType);

        Wallet.gems = 20;
        frames(1, 30);
        tap(BOUNCE_X, BUTTON_Y);
        assertEquals(0, Wallet.gems);
        frames(1, 30);
        // The bounce boost turns the platform far above, at height -300, into type 2.
        assertEquals("every platform bouncy", 2, SegmentSpawner.findAtHeight(-300).type);
        Wallet.gems = 30;
        frames(1, 30);
        assertFalse("no second boost while one runs", Screen.current().findButton(11).enabled);
        // 700 frames outlast the boost and re-enable button 11.
        frames(700, 30);
        assertTrue(Screen.current().findButton(11).enabled);
        Wallet.gems = 30;
        // The '1' key also buys a boost, type 2 here, and takes the 30 gems.
        key('1');
        assertEquals(2, Game.boostType);
        assertEquals(0, Wallet.gems);
    }
}
