/*
 * Holds a collectable that shows as a badge after spawn and, once activate is called, plays a
 * short star animation. advance ages only an active star, and isExpired turns true once age passes
 * 250 so the owner can remove it. spawn clears active but leaves age, which activate resets to 0.
 */
package dormerix.gameplay;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class Star {
    public static Image2 badgeSprite = null;
    public static Image2[] starSprites = null;

    public static float starWidth;
    public static float starHeight;
    public float posX;
    public float posY;
    public boolean active = false;
    public int age = -1;

    public static void loadSprites() {
        starHeight = 40f;
        starWidth = 40f;
        badgeSprite = ImageLoader.load("/menu/ac.png");
        starSprites = new Image2[4];
        starSprites[0] = ImageLoader.load("/gameplay/stars/stars1.png");
        starSprites[1] = ImageLoader.load("/gameplay/stars/stars2.png");
        starSprites[2] = ImageLoader.load("/gameplay/stars/stars3.png");
        starSprites[3] = ImageLoader.load("/gameplay/stars/stars4.png");
    }

    public final void spawn(float x, float y) {
        posX = x;
        posY = y;
        active = false;
    }

    public final void advance(int deltaTime) {
        if (active) age += deltaTime;
    }

    public final void activate() {
        active = true;
        age = 0;
    }

    public final boolean isExpired() {
        if (active && age > 250) return true;
        return false;
    }

    public final void draw() {
        GameRenderer.drawStar(this);
    }
}
