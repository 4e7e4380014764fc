/*
 * Keeps one shared java.util.Random behind static calls, so callers using these methods draw from
 * one sequence.
 */
package dormerix.core;

import java.util.Random;

// The game's one source of random numbers
public final class RandomUtil {
    private static Random random = new Random();

    /**
     * n must be positive; the result lies in 0 to n-1.
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    public static void reset() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }
}
