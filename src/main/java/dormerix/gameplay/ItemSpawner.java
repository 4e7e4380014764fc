/*
 * Spawns, recycles and collects stars in columns above the hero. generate places a column at
 * spawnY and moves spawnY further up; update retires expired or far-below stars and spawns more as
 * the scroll nears the newest column. Hero calls markHitsAlongLine with its movement path, and
 * stars near that path are activated. Retired stars return to a pool capped at 300.
 */
package dormerix.gameplay;

import dormerix.core.PlayerData;
import dormerix.core.RandomUtil;
import java.util.Vector;

public final class ItemSpawner {
	private static Vector pool;
	private static Vector active;
	private static float spawnY = -1000.0F;
	private static int spawnTimer = 0;

	public static void init() {
		pool = new Vector();

		for (int i = 0; i < 300; ++i) {
			Star star = new Star();
			pool.addElement(star);
		}

		active = new Vector();
		spawnY = -3000.0F;
		spawnTimer = 0;
		generate();
	}

	private static void generate() {
		System.out.println("Generate...");
		float y = spawnY;
		// A column holds 2–5 stars at one x in 100..379. Each star is 80..229 above the previous
		// one, and the next column starts 1000..2999 higher.
		int count = 2 + RandomUtil.nextInt(4);
		int x = 100 + RandomUtil.nextInt(280);

		for (int i = 0; i < count; ++i) {
			Star star;
			if (pool.size() > 0) {
				star = (Star) pool.elementAt(0);
				pool.removeElementAt(0);
			} else {
				star = new Star();
			}

			star.spawn(x, y);
			active.addElement(star);
			y -= (float) (80 + RandomUtil.nextInt(150));
		}

		spawnY = y - 1000.0F - (float) RandomUtil.nextInt(2000);
	}

	public static void reset() {
		for (int i = active.size() - 1; i >= 0; --i) {
			Star star = (Star) active.elementAt(i);
			if (pool.size() < 300) {
				pool.addElement(star);
			}

			active.removeElementAt(i);
		}

		spawnY = -3000.0F;
		spawnTimer = 0;
		generate();
	}

	public static void markHitsAlongLine(float fromX, float fromY, float toX, float toY) {
		float dy = toY - fromY;
		float dx = toX - fromX;
		float length = (float) Math.sqrt((double) (dx * dx + dy * dy));
		float dirX = dx / length;
		float dirY = dy / length;
		// Samples the path every 20 units of length, with the step count taken from the vertical
		// distance; only inactive stars inside the vertical span are tested.
		int steps = (int) (Math.abs(fromY - toY) / 20.0F);

		for (int i = 0; i < active.size(); ++i) {
			Star star = (Star) active.elementAt(i);
			if (!star.active && (fromY <= toY && star.posY >= fromY && star.posY <= toY || toY < fromY && star.posY >= toY && star.posY <= fromY)) {
				boolean touched = false;

				// Walk the segment in 20-unit steps looking for a point close to the star.
				for (int step = 0; step <= steps; ++step) {
					float pointX = fromX + 20.0F * (float) step * dirX;
					float pointY = fromY + 20.0F * (float) step * dirY;
					// A hit box of ±40 horizontally and ±60 vertically around the sampled point.
					if (Math.abs(star.posX - pointX) < 40.0F && Math.abs(star.posY - pointY) < 60.0F) {
						touched = true;
						break;
					}
				}

				if (touched) {
					star.activate();
				}
			}
		}

	}

	public static void update(int delta) {
		for (int i = active.size() - 1; i >= 0; --i) {
			Star star = (Star) active.elementAt(i);
			// Expired stars reward one coin and one gem; stars 1600 below the scroll are recycled
			// with no reward.
			if (star.isExpired()) {
				PlayerData.coins++;
				Wallet.gems++;
				if (pool.size() < 300) {
					pool.addElement(star);
				}

				active.removeElementAt(i);
			} else if (star.posY > Game.scrollY + 1600.0F) {
				if (pool.size() < 300) {
					pool.addElement(star);
				}

				active.removeElementAt(i);
			} else {
				star.advance(delta);
			}
		}

		// Checks every 500. A new column is generated when none exist or when the newest, highest
		// star is within 1600 above scrollY.
		spawnTimer -= delta;
		if (spawnTimer <= 0) {
			if (Game.active) {
				int count = active.size();
				if (count <= 0) {
					generate();
				} else {
					Star last = (Star) active.elementAt(count - 1);
					if (last.posY + 1600.0F > Game.scrollY) {
						generate();
					}
				}
			}

			spawnTimer = 500;
		}

	}

	public static void renderAll() {
		for (int count = active.size(), i = 0; i < count; ++i) {
			((Star) active.elementAt(i)).draw();
		}

	}
}
