/*
 * Checks pooling in the spawners of the world running behind the main menu, reading private lists
 * by reflection. Platforms that are broken or far below go to a pool, and a restart takes from it.
 * Collected or distant stars return to their pool, and only the collected one pays. Dead stones
 * refill a pool of ten from which new ones are drawn. The renderer turns a stone at 180 degrees.
 */
package dormerix.system;

import dormerix.core.PlayerData;
import dormerix.gameplay.Game;
import dormerix.gameplay.ItemSpawner;
import dormerix.gameplay.Platform;
import dormerix.gameplay.SegmentSpawner;
import dormerix.gameplay.Star;
import dormerix.gameplay.Stone;
import dormerix.gameplay.StoneManager;
import dormerix.gameplay.Wallet;
import dormerix.graphics.Image2;
import dormerix.graphics.Renderer;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

import static org.junit.Assert.*;

// In the main menu's world: nothing new is generated while these run
public class SpawnerRulesTest extends Phone {
    @Test
    public void platformsLeaveWhenBrokenOrBelowTheScreenAndComeBackFromThePool() throws Exception {
        toMainMenu();
        Vector pool = (Vector) field(SegmentSpawner.class, null, "pool");
        Vector active = (Vector) field(SegmentSpawner.class, null, "activeSegments");
        Platform broken = (Platform) active.elementAt(1);
        broken.bounceCount = 3;
        Platform below = (Platform) active.elementAt(2);
        // Adding 2100 to the scroll puts this platform far below the view, which is the second way
        // a platform leaves.
        below.baseY = Game.scrollY + 2100;
        SegmentSpawner.update(30);
        assertFalse(active.contains(broken) || active.contains(below));
        assertTrue(pool.contains(broken) && pool.contains(below));

        while (pool.size() < 300) pool.addElement(new Platform());
        Platform dropped = (Platform) active.elementAt(1);
        dropped.bounceCount = 3;
        SegmentSpawner.update(30);
        assertFalse(active.contains(dropped) || pool.contains(dropped));
        assertEquals(300, pool.size());

        Object first = pool.elementAt(0);
        // Restart draws its first platform from the front of the pool, so element 0 of the pool
        // becomes active element 0.
        SegmentSpawner.restart();
        assertSame("the zero platform comes from the pool", first, active.elementAt(0));
    }

    @Test
    public void starsLeaveWhenCollectedOrFarBelow() throws Exception {
        toMainMenu();
        Vector pool = (Vector) field(ItemSpawner.class, null, "pool");
        Vector active = (Vector) field(ItemSpawner.class, null, "active");
        Star collected = (Star) active.elementAt(0);
        Star far = (Star) active.elementAt(1);
        // Activating the star and then advancing it 300 ms is what counts as collected in the next
        // update.
        collected.activate();
        collected.advance(300);
        far.posY = Game.scrollY + 1700;
        int gems = Wallet.gems;
        ItemSpawner.update(30);
        assertEquals("only the collected one counts", gems + 1, Wallet.gems);
        // This is an absolute value, so it holds only for a fresh run of this class.
        assertEquals(1, PlayerData.coins);
        assertFalse(active.contains(collected) || active.contains(far));
        assertTrue(pool.contains(collected) && pool.contains(far));
    }

    @Test
    public void deadStonesGoBackToTheirPoolOfTenAndNewOnesComeFromIt() throws Exception {
        toMainMenu();
        Vector pool = (Vector) field(StoneManager.class, null, "freePool");
        Vector active = (Vector) field(StoneManager.class, null, "active");
        for (int i = 0; i < active.size(); i++) ((Stone) active.elementAt(i)).dead = true;
        // All stones return to the free pool, and the update then draws one new stone from it: 1
        // active plus 9 free makes ten.
        StoneManager.update(2000);
        assertEquals(1, active.size());
        assertEquals(9, pool.size());
        Stone stone = (Stone) active.elementAt(0);
        assertEquals("starts at its chosen x", ((Float) field(Stone.class, stone, "startX")).floatValue(), stone.x, 0);
        stone.dead = true;
        // Adding a stone refills the pool to ten, so the stone that dies next is not taken back.
        pool.addElement(new Stone());
        StoneManager.update(1);
        assertFalse(active.contains(stone));
        assertFalse("the pool holds ten at most", pool.contains(stone));
    }

    @Test
    public void aStoneAtAHalfTurnIsDrawnTurnedNotMirrored() throws Exception {
        toMainMenu();
        // This builds a 2x2 image with a red top-left pixel and blue in the other three.
        Image2 stone = new Image2(Image.createRGBImage(new int[] {0xFFFF0000, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF}, 2, 2, false));
        Image target = Image.createImage(2, 2);
        // The renderer's graphics are saved and put back so later frames draw where they did
        // before.
        Graphics graphics = (Graphics) field(Renderer.class, null, "graphics");
        Renderer.setGraphics(target.getGraphics());
        Renderer.drawRotated(stone, 0, 0, 1, 1, 0, 0, 180);
        Renderer.setGraphics(graphics);
        int[] pixels = new int[4];
        target.getRGB(pixels, 0, 2, 0, 0, 2, 2);
        // A half turn moves index 0 to index 3. A mirror across one axis would leave the red pixel
        // at index 1 or 2.
        assertEquals("the red corner goes to the opposite one", 0xFF0000, pixels[3] & 0xFFFFFF);
    }
}
