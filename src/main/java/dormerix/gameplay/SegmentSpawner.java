package dormerix.gameplay;

import dormerix.core.Engine;
import dormerix.core.RandomUtil;

import java.util.Vector;

/**
 * All state is static, and start() must run first because pool and activeSegments stay null until
 * it does.
 */
public final class SegmentSpawner {
    private static Vector pool;       // Pool of reusable Platform objects
    private static Vector activeSegments;  // Currently active segments
    /**
     * These initial values are overwritten by start() and restart(), which use -100 and 50.
     */
    private static float spawnY = -300f;       // Y position for next spawn
    private static float spacing = 70f;      // Current spacing between platforms
    private static int spawnCountdown = 0; // Timer for spawn checks

    public static void start() {
        int i;

        pool = new Vector(); // Initialize pool
        i = 0;
        // The pool holds at most 300 platforms; update() and restart() drop any platform returned
        // beyond that.
        while (i < 300) { // Pre-allocate 300 platforms
            Platform platform = new Platform();
            pool.addElement(platform);
            i++;
        }

        activeSegments = new Vector(); // Initialize active segments
        spawnY = -100f;                // Start spawn position
        spacing = 50f;                 // Initial spacing
        spawnCountdown = 0;            // Reset spawn timer

        // Spawn initial zero platform
        Platform zeroPlatform = acquire();
        zeroPlatform.setType(0);
        // Centers the platform on x = 240; a type-0 width of 100 would give x = 190.
        zeroPlatform.x = 240f - Platform.widths[0] / 2.0f; // Center horizontally
        zeroPlatform.baseY = 0f;
        activeSegments.addElement(zeroPlatform);

        generate(); // Generate initial platforms
    }

    /**
     * Takes from the front of the pool or creates a new platform, so it never returns null. A
     * recycled platform keeps its old fields until the caller sets type, baseY and x.
     */
    private static Platform acquire() {
        if (pool.size() > 0) {
            Platform platform = (Platform) pool.elementAt(0);
            pool.removeElementAt(0);
            return platform;
        }
        Platform platform = new Platform();
        return platform;
    }

    /**
     * Appends 30 main platforms, plus optional extras, moving upward (smaller Y). List order
     * therefore follows decreasing baseY, which findAtHeight relies on.
     */
    private static void generate() {
        System.out.println("Generate...");
        int platformCount = 30; // Generate 30 platforms
        float currentY = spawnY; // Start from current spawn Y
        int roll;       // Random value (0-99)
        int typeIndex;      // Platform type index
        Platform platform;

        for (int i = 0; i < platformCount; i++) {
            platform = acquire();
            typeIndex = 0;

            // The spacing band picks the terrain. Spacing grows by 0.2 per platform, so from 50 it
            // reaches 100 after 250 increments and stops growing at 250.
            if (spacing < 100f) { // Gentle terrain
                roll = RandomUtil.nextInt(100);
                if (roll >= 95) {
                    typeIndex = 1; // 5%
                } else if (roll >= 75) {
                    typeIndex = 2; // 20%
                    // A type-2 platform is lifted a further 40 before placement, so the gap above
                    // the previous one widens.
                    currentY -= 40f;
                } else if (roll >= 70) {
                    typeIndex = 3; // 5%
                    currentY -= 20f;
                }
                platform.setType(typeIndex);
                platform.baseY = currentY;
                // Gives the left edge a value from 0 to 399, whatever the platform width.
                platform.x = (float) RandomUtil.nextInt(400); // Random X offset
                activeSegments.addElement(platform);
                currentY -= spacing;
                // In gentle terrain a type-2 platform does not grow the spacing.
                if (typeIndex != 2 && spacing < 250f) {
                    spacing += 0.2f; // Increase spacing
                }
            }
            else if (spacing < 200f) { // Medium terrain
                roll = RandomUtil.nextInt(100);
                if (roll >= 92) {
                    typeIndex = 1; // 8%
                } else if (roll >= 70) {
                    typeIndex = 2; // 22%
                    currentY -= 40f;
                }
                platform.setType(typeIndex);
                platform.baseY = currentY;
                platform.x = (float) RandomUtil.nextInt(400);
                activeSegments.addElement(platform);
                if (typeIndex != 2 && RandomUtil.nextInt(100) > 70) {
                    // 29% chance to add an extra type 3 platform
                    platform = acquire();
                    platform.setType(3);
                    // Places the extra platform 30 to 59 units above the main one, before currentY
                    // moves past it.
                    platform.baseY = currentY - 30f - (float)RandomUtil.nextInt(30);
                    platform.x = (float)RandomUtil.nextInt(400);
                    activeSegments.addElement(platform);
                }
                currentY -= spacing;
                if (spacing < 250f) {
                    spacing += 0.2f;
                }
            }
            else { // Challenging terrain
                roll = RandomUtil.nextInt(100);
                if (roll >= 85) {
                    typeIndex = 1; // 15%
                } else if (roll >= 65) {
                    typeIndex = 2; // 20%
                    currentY -= 40f;
                }
                platform.setType(typeIndex);
                platform.baseY = currentY;
                platform.x = (float)RandomUtil.nextInt(400);
                activeSegments.addElement(platform);
                if (typeIndex != 2 && RandomUtil.nextInt(100) > 50) {
                    // 49% chance to add an extra type 3 platform
                    platform = acquire();
                    platform.setType(3);
                    // In challenging terrain the extra sits 50 to 149 units above the main one.
                    platform.baseY = currentY - 50f - (float)RandomUtil.nextInt(100);
                    platform.x = (float)RandomUtil.nextInt(400);
                    activeSegments.addElement(platform);
                }
                currentY -= spacing;
                if (spacing < 250f) {
                    spacing += 0.2f;
                }
            }
        }
        // Saved so the next call continues above the highest platform generated.
        spawnY = currentY;
    }

    /**
     * Resets per-platform timers and bounce counts but keeps every platform in the list.
     */
    public static void clearActive() {
        int size = activeSegments.size();
        for (int i = size - 1; i >= 0; i--) {
            Platform platform = (Platform) activeSegments.elementAt(i);
            platform.jumpTimer = -1;
            platform.bounceCount = 0;
        }
    }

    /**
     * Walks from the end so removeElementAt never shifts an unvisited element.
     */
    public static void restart() {
        // Return active platforms to the pool (while it holds fewer than 300) and clear the list
        int size = activeSegments.size();
        int i = size - 1;
        while (i >= 0) {
            Platform ele = (Platform) activeSegments.elementAt(i);
            if (pool.size() < 300) { // Limit pool size
                pool.addElement(ele);
            }
            activeSegments.removeElementAt(i);
            i--;
        }
        spawnY = -100f;            // Reset spawn position
        spacing = 50f;            // Reset spacing
        spawnCountdown = 0;        // Reset spawn timer

        // Spawn initial zero platform again
        Platform zeroPlatform = acquire();
        zeroPlatform.setType(0);
        zeroPlatform.x = 240f - Platform.widths[0] / 2.0f; // Center horizontally
        zeroPlatform.baseY = 0f;
        activeSegments.addElement(zeroPlatform);
        spawnCountdown = 0;        // Reset spawn timer
        generate();               // Generate new platforms
    }

    /**
     * Returns the platform just before the first one at or above targetY, where lower baseY is
     * higher. Index 0 is never tested itself. Returns null if the list has fewer than two
     * platforms or none reaches targetY.
     */
    public static Platform findAtHeight(float targetY)
    {
        Platform result = null;
        for (int i=1;i<activeSegments.size();i++)
        {
            Platform plat = (Platform)activeSegments.elementAt(i);
            if (plat.baseY <= targetY) {
                result = (Platform)activeSegments.elementAt(i-1);
                break;
            }
        }
        return result;
    }

    public static void update(int deltaTime) {
        int size;
        Platform ele;
        float eleScreenY;
        int i = activeSegments.size() - 1; // Start from the end to avoid index shifts when removing

        // First loop: Remove only when off-screen
        while (i >= 0) {
            ele = (Platform)activeSegments.elementAt(i);
            // Calculate platform's screen Y position
            eleScreenY = (ele.baseY - ele.getHeight()) - Game.scrollY;
            eleScreenY = GameRenderer.offsetY + (eleScreenY * Game.scale);
            // Remove if below the visible screen or its bounce count reached 3
            if (eleScreenY > Engine.height || ele.bounceCount >= 3) {
                // Return to pool if not at capacity
                if (pool.size() < 300) {
                    pool.addElement(ele);
                }
                activeSegments.removeElementAt(i);
            } else {
                // Update platform if still active
                ele.update(deltaTime);
            }
            i--;
        }

        // Second update: Generate new segments if needed
        spawnCountdown -= deltaTime;
        if (spawnCountdown <= 0) {
            if (Game.active) {
                size = activeSegments.size();
                if (size <= 0) {
                    generate();
                } else {
                    // Check the last generated platform
                    int topPlatformIndex = size - 1;
                    ele = (Platform) activeSegments.elementAt(topPlatformIndex);
                    // Generates once the top platform is less than 1600 above the scroll. With
                    // scrollY -2000 and top baseY -3500, -1900 > -2000 triggers a call.
                    if (ele.baseY + 1600f > Game.scrollY) {
                        generate();
                    }
                }
            }
            spawnCountdown = 500; // Reset spawn countdown
        }
    }

    /**
     * Draws in list order, so higher platforms are painted over lower ones.
     */
    public static void render() {
        int size = activeSegments.size();
        int i = 0;
        while (i < size) {
            ((Platform) activeSegments.elementAt(i)).draw();
            i++;
        }
    }
}
