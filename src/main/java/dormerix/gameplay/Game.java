/*
 * Drives one play session from static state. init lays out the 480x800 field on screen and builds
 * the parallax layers, hero and cannon; reset clears a run; render draws from the back layers
 * forward. The amount given to addScore both raises the score and serves as the step that advances
 * spawners, stones, hero, cannon, boost and bonus timers, fed through applyPoints. init must run
 * before reset, addScore or render, which use the objects it creates.
 */
package dormerix.gameplay;

import dormerix.core.Engine;
import dormerix.core.PlayerData;
import dormerix.ui.Screen;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.screens.ResultsScreen;

// Main gameplay controller managing game state and updates
public final class Game {
    public static boolean active = false;
    public static float frameDelta = 0f;
    public static float scrollY = 0f;
    public static Hero hero = null;
    public static Cannon cannon = null;
    private static Menu[] layers = null;

    public static int boostType = -1;
    public static int boostTime = -1;
    public static int comboTimer = -1;
    public static int[] animationFrames = {0, 1, 2, 2, 2, 1};
    public static int shotCount = 0;
    private static int multiplier = 1;
    public static float scale = 1f;
    public static boolean paused = false;
    private static boolean bonusPending = false;
    private static int bonusTimer = 0;
    private static int bonusState = 0;
    private static int pendingPoints = 0;
    private static int totalPoints = 0;
    private static Placeholder hud;
    public static boolean ready = true;

    public static void init() {
        float scaleX = Engine.width / 480f;
        float scaleY = Engine.height / 800f;
        if (scaleX < scaleY) scale = scaleX; else scale = scaleY;
        scale = 0.4f;
        
        // Centres the scaled 480-wide field and aligns the 800-high field to the bottom of the
        // screen; e.g. a 240-wide screen at scale 0.4 gives offsetX (240 - 192) / 2 = 24.
        GameRenderer.offsetX = (Engine.width - scale * 480f) / 2f;
        GameRenderer.offsetY = Engine.height - scale * 800f;
        
        SegmentSpawner.start();
        ItemSpawner.init();

        StoneManager.init();
        // Three parallax layers, far to near: the layer scale sets how fast each follows scrollY,
        // and width is the span after which its items repeat.
        layers = new Menu[3];
        layers[0] = new Menu();
        layers[0].scale = 0.2f;
        layers[0].width = 1200;
        layers[0].addItem(120f, 100f, 250f, 1000f, "/gameplay/bg_2.png");
        layers[1] = new Menu();
        layers[1].scale = 0.5f;
        layers[1].width = 1200;
        layers[1].addItem(50f, 300f, 200f, 76f, "/gameplay/cloud_1.png");
        layers[1].addItem(200f, 800f, 200f, 62f, "/gameplay/cloud_2.png");
        layers[2] = new Menu();
        layers[2].scale = 0.8f;
        layers[2].width = 1024;
        layers[2].addItem(-100f, 0f, 256f, 1024f, "/gameplay/bg_l.png");
        layers[2].addItem(324f, 0f, 256f, 1024f, "/gameplay/bg_r.png");
        
        hero = new Hero();
        hero.loadFrames();

        cannon = new Cannon();
        cannon.reset();
    }

    public static void reset() {
        PlayerData.score = 0;
        PlayerData.maxHeight = 0;
        PlayerData.maxHeightText = "0";
        PlayerData.lives = 3;
        PlayerData.combo = 0;
        PlayerData.coins = 0;
        Wallet.gems = 0;
        paused = false;
        totalPoints = 0;
        bonusPending = false;
        bonusTimer = 0;
        bonusState = 0;
        multiplier = 1;
        pendingPoints = 0;

        SegmentSpawner.restart();
        ItemSpawner.reset();
        hero.reset();

        active = true;
        cannon.reset();
        boostType = -1;
        boostTime = -1;
        hud = new Placeholder();
        
        ImageLoader.load("/menu/term_1.png");
        ImageLoader.load("/menu/term_2.png");
        
        ready = true;
        comboTimer = -1;
    }

    /**
     * Ignored once lives reach zero; boost type 1 also clears the spawner's active segments.
     */
    public static void startBoost(int type, int time) {
        if (PlayerData.lives <= 0) return;
        boostType = type;
        boostTime = time;
        if (boostType == 1) SegmentSpawner.clearActive();
    }

    /**
     * Splits the multiplied amount into steps of 30 plus a remainder, so no single update sees
     * more than 30; e.g. 75 becomes 30, 30 and 15, and 60 becomes 30 and 30.
     */
    public static void addScore(int points) {
        pendingPoints = multiplier * points;
        totalPoints += pendingPoints;
        if (pendingPoints <= 30) {
            applyPoints(pendingPoints);
            return;
        }
        for (int i = 30; i <= pendingPoints; i += 30) applyPoints(30);
        int remainder = pendingPoints % 30;
        if (remainder > 0) applyPoints(remainder);
    }

    private static void applyPoints(int points) {
        // A pause drops the whole step, including the score gain.
        if (paused) return;
        
        PlayerData.score += points;
        if (comboTimer >= 0) comboTimer += points;
        
        if (boostTime > 0) {
            boostTime -= points;
            if (boostTime <= 0) {
                boostTime = -1;
                boostType = -1;
            }
        }
        
        SegmentSpawner.update(points);
        ItemSpawner.update(points);

        StoneManager.update(points);
        // Hero and cannon advance only during an active run; otherwise any running boost is
        // cancelled.
        if (active) {
            hero.update(points);
            cannon.addCharge(points);
        } else {
            boostTime = -1;
            boostType = -1;
        }
        
        if (!active || !bonusPending) return;
        // Counts down the 2000-unit delay set by startBonus. When it runs out, the current screen
        // is closed and, because startBonus sets bonusState to -1, the results are stored and the
        // results screen is shown. bonusTimer stays 0 afterwards, so this fires once per run.
        if (bonusTimer > 0) {
            bonusTimer -= points;
            if (bonusTimer <= 0) {
                bonusTimer = 0;
                Screen.show(null);
                
                if (bonusState < 0) {
                    Wallet.setResults(PlayerData.maxHeight, PlayerData.coins);
                    Screen.show(new ResultsScreen());
                }
            }
        }
    }

    public static void startBonus(boolean immediate) {
        // Only the first call while no bonus is pending starts the delay; later calls are ignored
        // until reset.
        if (!bonusPending) {
            bonusPending = true;
            bonusTimer = 2000;
            bonusState = -1;
        }
    }

    public static void render() {
        frameDelta = 0f;
        // scrollY only decreases while the hero jumps, keeping the hero at least 300 units below
        // the top of the field; e.g. hero.y 200 with scrollY 0 moves scrollY to -100.
        if (active && hero.jumping) {
            float minScrollY = hero.y - 300f;
            if (scrollY > minScrollY) scrollY = minScrollY;
        }
        
        for (int layerIdx = 0; layerIdx < layers.length; layerIdx++) {
            Menu layer = layers[layerIdx];
            // Each layer moves at its own fraction of the scroll, wrapped to its width; e.g.
            // scrollY -1000 on the 0.2 layer gives 200 % 1200 = 200. Drawing each item at offset -
            // width, offset and offset + width keeps copies on both sides of the wrap.
            float scrollPos = -scrollY * layer.scale;
            float offset = (int)scrollPos % layer.width;
            int itemCount = layer.items.size();
            
            for (int j = 0; j < itemCount; j++) {
                MenuEntry entry = (MenuEntry)layer.items.elementAt(j);
                GameRenderer.drawObstacle(entry, offset - layer.width);
                GameRenderer.drawObstacle(entry, offset);
                GameRenderer.drawObstacle(entry, offset + layer.width);
            }
        }
        
        StoneManager.renderAll();
        SegmentSpawner.render();
        ItemSpawner.renderAll();
        
        if (active) {
            hero.draw();
            cannon.draw();
        }
        
        // Fills any screen area to the left and right of the scaled 480-wide field.
        float leftOffset = GameRenderer.offsetX + 0f * scale;
        if (leftOffset > 0f) Renderer.fillBackgroundRect(4889272, 0, 0, (int)leftOffset, Engine.height);
        
        float rightEdge = GameRenderer.offsetX + 480f * scale;
        if (rightEdge < Engine.width) Renderer.fillBackgroundRect(4889272, (int)rightEdge, 0, Engine.width, Engine.height);
    }
}
