/*
 * Keeps stones in a pool of up to 10 preloaded ones plus an active list. update retires dead
 * stones to the pool, advances the rest, and launches a reset stone when the random countdown runs
 * out.
 */
package dormerix.gameplay;

import dormerix.core.RandomUtil;
import java.util.Vector;

public final class StoneManager {
	private static Vector freePool;
	private static Vector active;
	private static int spawnTimer = 2000;

	public static void init() {
		freePool = new Vector();

		for (int i = 0; i < 10; ++i) {
			Stone stone;
			(stone = new Stone()).load();
			freePool.addElement(stone);
		}

		active = new Vector();
		spawnTimer = 2000;
	}

	public static void update(int delta) {
		for (int i = active.size() - 1; i >= 0; --i) {
			Stone stone = (Stone) active.elementAt(i);
			if (stone.dead) {
				// Stones beyond the pool's 10 are dropped.
				if (freePool.size() < 10) {
					freePool.addElement(stone);
				}

				active.removeElementAt(i);
			} else {
				stone.update(delta);
			}
		}

		spawnTimer -= delta;
		if (spawnTimer <= 0) {
			Stone stone;
			if (freePool.size() > 0) {
				stone = (Stone) freePool.elementAt(0);
				freePool.removeElementAt(0);
			} else {
				stone = new Stone();
			}

			stone.reset();
			active.addElement(stone);
			// The next launch comes after a random 0..1999 of delta.
			spawnTimer = RandomUtil.nextInt(2000);
		}

	}

	public static void renderAll() {
		for (int count = active.size(), i = 0; i < count; ++i) {
			((Stone) active.elementAt(i)).draw();
		}

	}
}
