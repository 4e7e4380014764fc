/*
 * Runs a one-shot four-frame cannon animation: reset leaves it idle at charge -1 and activate
 * starts the count. Each addCharge call then advances the frame every 100 units. Once the last
 * sprite is passed, the charge is parked at 1000000, so addCharge and draw do nothing until the
 * next reset.
 */
package dormerix.gameplay;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

// Manages cannon launching system
public final class Cannon {
    public static Image2[] sprites = null;
    public static float spriteWidth;
    public static float spriteHeight;
    public float posX;
    public float posY;
    public int frame = 0;
    /**
     * -1 means idle and 1000000 means finished; loadSprites must run before an active cannon is
     * charged or drawn.
     */
    private int charge = -1;

    public static void loadSprites() {
        sprites = new Image2[4];
        spriteWidth = 170f;
        spriteHeight = 170f;
        sprites[0] = ImageLoader.load("/gameplay/cannon/cannon_1.png");
        sprites[1] = ImageLoader.load("/gameplay/cannon/cannon_2.png");
        sprites[2] = ImageLoader.load("/gameplay/cannon/cannon_3.png");
        sprites[3] = ImageLoader.load("/gameplay/cannon/cannon_4.png");
    }

    public final void reset() {
        charge = -1;
        posX = 240f;
        posY = 50f;
    }

    public final void addCharge(int amount) {
        if (charge >= 1000000) return;
        
        if (charge < 0) {
            frame = 0;
            return;
        }
        
        charge += amount;
        frame = charge / 100;
        
        // Animation finished: park the cannon
        if (frame >= sprites.length) {
            charge = 1000000;
            frame = 0;
        }
    }

    public final void draw() {
        if (charge >= 1000000) return;
        GameRenderer.drawCannon(this);
    }

    public final void activate() {
        charge = 1;
    }
}
