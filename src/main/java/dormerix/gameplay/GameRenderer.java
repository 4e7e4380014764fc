/*
 * Turns logical field positions into screen draws: each method maps a position to (offsetX + x *
 * Game.scale, offsetY + y * Game.scale), using the offsets Game.init sets, with most subtracting
 * Game.scrollY from y first. Each method picks the animation frame from the object's own counters
 * and hands the image to Renderer. loadImages must run before drawBackground, and each object's
 * sprites must be loaded before it is drawn.
 */
package dormerix.gameplay;

import dormerix.core.Engine;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;

import javax.microedition.lcdui.Graphics;

// Handles rendering of game objects
public final class GameRenderer {
    public static float offsetX = 0f;
    public static float offsetY = 0f;
    private static Image2 background = null;
    public static Image2[] comboSprites = null;
    /**
     * Row i holds the four frames under the x2, x3, x4 and x5 paths, in that order.
     */
    private static Image2[][] multiplierSprites = null;

    public static void loadImages() {
        background = ImageLoader.load("/gameplay/bg.png");
        comboSprites = new Image2[6];
        comboSprites[0] = ImageLoader.load("/menu/combo/combo/a_combo_1.png");
        comboSprites[1] = ImageLoader.load("/menu/combo/combo/a_combo_2.png");
        comboSprites[2] = ImageLoader.load("/menu/combo/combo/a_combo_3.png");
        comboSprites[3] = ImageLoader.load("/menu/combo/combo/a_combo_4.png");
        comboSprites[4] = ImageLoader.load("/menu/combo/combo/a_combo_5.png");
        comboSprites[5] = ImageLoader.load("/menu/combo/combo/a_combo_6.png");
        
        multiplierSprites = new Image2[4][4];
        multiplierSprites[0][0] = ImageLoader.load("/menu/combo/x2/a_2_1.png");
        multiplierSprites[0][1] = ImageLoader.load("/menu/combo/x2/a_2_2.png");
        multiplierSprites[0][2] = ImageLoader.load("/menu/combo/x2/a_2_3.png");
        multiplierSprites[0][3] = ImageLoader.load("/menu/combo/x2/a_2_4.png");
        multiplierSprites[1][0] = ImageLoader.load("/menu/combo/x3/a_3_1.png");
        multiplierSprites[1][1] = ImageLoader.load("/menu/combo/x3/a_3_2.png");
        multiplierSprites[1][2] = ImageLoader.load("/menu/combo/x3/a_3_3.png");
        multiplierSprites[1][3] = ImageLoader.load("/menu/combo/x3/a_3_4.png");
        multiplierSprites[2][0] = ImageLoader.load("/menu/combo/x4/a_4_1.png");
        multiplierSprites[2][1] = ImageLoader.load("/menu/combo/x4/a_4_2.png");
        multiplierSprites[2][2] = ImageLoader.load("/menu/combo/x4/a_4_3.png");
        multiplierSprites[2][3] = ImageLoader.load("/menu/combo/x4/a_4_4.png");
        multiplierSprites[3][0] = ImageLoader.load("/menu/combo/x5/a_5_1.png");
        multiplierSprites[3][1] = ImageLoader.load("/menu/combo/x5/a_5_2.png");
        multiplierSprites[3][2] = ImageLoader.load("/menu/combo/x5/a_5_3.png");
        multiplierSprites[3][3] = ImageLoader.load("/menu/combo/x5/a_5_4.png");
    }

    public static void drawBackground() {
        // Tiles the background from the left edge, stepping by the image width until the screen
        // width is covered.
        for (int x = 0; x < Engine.width; x += background.getWidth()) {
            Renderer.drawImage(background, x, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void drawBubble(Hero hero) {
        // Centres the sprite horizontally on hero.x and places its top bodyHeight above hero.y.
        float x = hero.x - hero.spriteWidth / 2f;
        float y = hero.y - hero.bodyHeight - Game.scrollY;
        
        // Blink while the hit timer runs
        if (hero.hitTimer >= 0 && hero.hitTimer <= 3000) {
            // The hero is visible for 250 units out of every 500 while hitTimer is 0..3000; e.g.
            // 1260 gives 260 and hides it. The return keeps the unconditional draw below from
            // running in that window.
            if (hero.hitTimer % 500 < 250) {
                Renderer.drawSprite(hero.frames[hero.animSet][hero.frameIndex], offsetX + x * Game.scale, offsetY + y * Game.scale, 0f, 0f, 1f, 1f);
            }
            return;
        }
        
        Renderer.drawSprite(hero.frames[hero.animSet][hero.frameIndex], offsetX + x * Game.scale, offsetY + y * Game.scale, 0f, 0f, 1f, 1f);
    }

    public static void drawEffect(Stone stone) {
        float x = stone.x;
        float y = stone.y;
        // Wraps variant into 0..4 for non-negative values and writes it back to the stone; the
        // top-left goes at (x - size, y - size), and drawRotated snaps the angle to a quarter
        // turn.
        stone.variant %= 5;
        Renderer.drawRotated(stone.frames[stone.variant], offsetX + (x - stone.size) * Game.scale, offsetY + (y - stone.size) * Game.scale, 0f, 0f, 1f, 1f, stone.angle);
    }

    public static void drawEnemy(Platform platform) {
        // Outside a jump, type 3 vanishes after its first bounce and other types after their
        // third.
        if (platform.jumpTimer < 0) {
            if (platform.type == 3) {
                if (platform.bounceCount > 0) return;
            } else if (platform.bounceCount >= 3) return;
        }
        
        // Starts from loopFrames and swaps by bounceCount: loop1 or loop2 for 1 or 2 bounces when
        // jumpTimer is negative, and jump, jump2 or jump3 for 1, 2 or 3+ bounces otherwise. For
        // example, jumpTimer 0 with bounceCount 2 picks jump2Frames. Each index is frame modulo
        // that table's length, so frame can grow freely.
        Image2 sprite = Platform.loopFrames[platform.type][platform.frame % Platform.loopFrames[platform.type].length];
        
        if (platform.jumpTimer < 0) {
            if (platform.bounceCount == 1) sprite = Platform.loop1Frames[platform.type][platform.frame % Platform.loop1Frames[platform.type].length];
            else if (platform.bounceCount == 2) sprite = Platform.loop2Frames[platform.type][platform.frame % Platform.loop2Frames[platform.type].length];
        } else {
            if (platform.bounceCount == 1) sprite = Platform.jumpFrames[platform.type][platform.frame % Platform.jumpFrames[platform.type].length];
            else if (platform.bounceCount == 2) sprite = Platform.jump2Frames[platform.type][platform.frame % Platform.jump2Frames[platform.type].length];
            else if (platform.bounceCount >= 3) sprite = Platform.jump3Frames[platform.type][platform.frame % Platform.jump3Frames[platform.type].length];
        }
        
        float x = platform.x;
        // The sprite's top is getHeight above baseY, shifted by the scroll.
        float y = platform.baseY - platform.getHeight() - Game.scrollY;
        Renderer.drawSprite(sprite, offsetX + x * Game.scale, offsetY + y * Game.scale, 0f, 0f, 1f, 1f);
    }

    public static void drawCannon(Cannon cannon) {
        // Cannon.addCharge resets frame to 0 as soon as it reaches the sprite count, keeping this
        // index within 0..3; the sprite is centred on posX, posY.
        Image2 sprite = Cannon.sprites[cannon.frame];
        float x = cannon.posX;
        float y = cannon.posY - Game.scrollY;
        Renderer.drawSprite(sprite, offsetX + (x - Cannon.spriteWidth / 2f) * Game.scale, offsetY + (y - Cannon.spriteHeight / 2f) * Game.scale, 0f, 0f, 1f, 1f);
    }

    public static void drawStar(Star star) {
        float x = star.posX;
        float y = star.posY - Game.scrollY;
        
        // An inactive star shows the badge centred on its position.
        if (!star.active) {
            Renderer.drawSprite(Star.badgeSprite, offsetX + (x - Star.starHeight / 2f) * Game.scale, offsetY + (y - Star.starWidth / 2f) * Game.scale, 0f, 0f, 1f, 1f);
            return;
        }
        
        // The 1.2 factor only moves the anchor, since drawSprite draws unscaled: a 40-unit star
        // starts 24 rather than 20 units up and left of its centre. The frame steps every 80 units
        // of age, e.g. age 170 gives frame 2, and % 4 wraps any larger age.
        float scaledWidth = Star.starHeight * 1.2f;
        float scaledHeight = Star.starWidth * 1.2f;
        int frame = star.age / 80;
        Renderer.drawSprite(Star.starSprites[frame % 4], offsetX + (x - scaledWidth / 2f) * Game.scale, offsetY + (y - scaledHeight / 2f) * Game.scale, 0f, 0f, 1f, 1f);
    }

    public static void drawObstacle(MenuEntry entry, float offset) {
        if (entry.label == null) return;
        
        float scale = 1f * Game.scale;
        float x = entry.posX;
        // offset shifts the entry vertically, so the parallax copies repeat down the field.
        float y = entry.posY + offset;
        
        // Skip entries entirely outside the screen
        float leftEdge = offsetX + x * scale;
        // Culls against the screen, using boxHeight as the horizontal extent and boxWidth as the
        // vertical one.
        if (leftEdge > Engine.width) return;
        
        float rightEdge = offsetX + (x + entry.boxHeight) * scale;
        if (rightEdge < 0f) return;
        
        float topEdge = offsetY + y * scale;
        if (topEdge > Engine.height) return;
        
        float bottomEdge = offsetY + (y + entry.boxWidth) * scale;
        if (bottomEdge < 0f) return;
        
        Renderer.drawSprite(entry.label, offsetX + x * scale, offsetY + y * scale, 0f, 0f, 1f, 1f);
    }
}
