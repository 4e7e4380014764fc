/*
 * Runs the in-game HUD and input layer. The constructor loads the combo, multiplier, gem-icon and
 * life-arrow images and adds boost buttons with ids 10 and 11, plus steering arrows 15 and 16 when
 * touch is enabled. paint draws the status text, gem count, three life arrows, an animated combo
 * badge while Game.comboTimer is positive, and the start prompt. The input handlers write
 * Game.shotCount for steering, spend Wallet.gems on boosts through Game.startBoost, and hand
 * control to a PauseScreen with this screen attached. update switches buttons on or off from
 * Game.ready, the gem balance and Game.boostType.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Game;
import dormerix.gameplay.GameRenderer;
import dormerix.gameplay.Wallet;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Button;
import dormerix.core.PlayerData;
import dormerix.ui.Screen;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Screen
{
    // ========== static fields ==========
    // Combo / animation
    private static Image2 comboImages[] = null;          // 6 images
    /**
     * The row is PlayerData.combo minus 2, matching the x2 to x5 folders the constructor loads.
     * The column is an animation frame taken from Game.animationFrames.
     */
    private static Image2 multiplierImages[][] = null;  // 4x4 = 16 images

    // ========== instance fields ==========
    // HUD
    private Image2 acIcon = null;               // "ac.png"

    /**
     * Index 0 is the empty arrow and index 1 the full one; paint picks one per life slot.
     */
    private Image2 upArrowImages[] = null;
    /**
     * The start prompt, already wrapped into lines by the constructor to fit the available width,
     * and drawn centered by paint.
     */
    private Vector startText = null;

    // ========== methods ==========

    public final void paint()
    {
        // Top-left status text
        TextRenderer.drawString(PlayerData.maxHeightText, 1, 1, Graphics.TOP | Graphics.LEFT, 0);
        // The gem icon sits one font line below the top-left text, and the gem count is drawn just
        // right of it, vertically centered on the icon.
        Renderer.drawImage(acIcon, 1, 1 + Engine.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        TextRenderer.drawString("" + Wallet.gems, 1 + acIcon.getWidth(), 1 + Engine.font.getHeight() + acIcon.getHeight() / 2, Graphics.VCENTER | Graphics.LEFT, 0);
        // Three life slots run leftward from the right edge, each one arrow width apart. The
        // rightmost is full only at 3 lives, the middle at 2 or more, the leftmost at 1 or more.
        // For example, 2 lives draws empty, full, full from right to left.
        if (PlayerData.lives == 3)
            Renderer.drawImage(upArrowImages[1], Engine.width - 1, 1, Graphics.TOP | Graphics.RIGHT);
        else
            Renderer.drawImage(upArrowImages[0], Engine.width - 1, 1, Graphics.TOP | Graphics.RIGHT);
        if (PlayerData.lives >= 2)
            Renderer.drawImage(upArrowImages[1], Engine.width - 1 - upArrowImages[0].getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
        else
            Renderer.drawImage(upArrowImages[0], Engine.width - 1 - upArrowImages[0].getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
        if (PlayerData.lives > 0)
            Renderer.drawImage(upArrowImages[1], Engine.width - 1 - 2 * upArrowImages[0].getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
        else
            Renderer.drawImage(upArrowImages[0], Engine.width - 1 - 2 * upArrowImages[0].getWidth(), 1, Graphics.TOP | Graphics.RIGHT);
        if (Game.comboTimer > 0)
        {
            int comboIdx;
            // For comboTimer below 150 the badge index steps 0, 1, 2 every 50 units; from 150 on
            // it cycles 3, 4, 5. For example, 120 gives 120/50 = 2, while 260 gives 3 +
            // ((260-150)/50)%3 = 5.
            if (Game.comboTimer / 50 < 3)
                comboIdx = (Game.comboTimer / 50) % 3;
            else
                comboIdx = 3 + ((Game.comboTimer - 150) / 50) % 3;
            Renderer.drawImage(GameRenderer.comboSprites[comboIdx], Engine.width, upArrowImages[0].getHeight(), Graphics.TOP | Graphics.RIGHT);
            // The frame lookup is clamped to 5, so Game.animationFrames is read at index 0 to 5.
            // Its value picks the multiplier column and the combo sprite whose height offsets the
            // multiplier.
            int idx = Game.comboTimer / 50;
            if (idx > 5)
                idx = 5;
            int animIdx = Game.animationFrames[idx];
            // PlayerData.combo must be 2 to 5 here, since only rows 0 to 3 exist. The multiplier
            // sits 40 percent of a combo sprite height below the arrow row.
            Renderer.drawImage(multiplierImages[PlayerData.combo - 2][animIdx], Engine.width, upArrowImages[0].getHeight() + 40 * GameRenderer.comboSprites[animIdx].getHeight() / 100, Graphics.TOP | Graphics.RIGHT);
        }
        // The prompt shows while waiting to launch, while paused, or while the hero's launchTimer
        // is above 100.
        if (Game.ready || Game.paused || Game.hero.launchTimer > 100)
            TextRenderer.drawLines(startText, Engine.width / 2, Engine.height / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    }

    public final void onEnter()
    {
    }

    /**
     * Same steps as onBackPressed: show a new PauseScreen, attach this screen to it, and mark this
     * one finished, so the pause menu can return to it.
     */
    public final void openPauseMenu()
    {
        Screen.show(new PauseScreen());
        Screen.current().attach(this);
        finished = true;
    }

    public final boolean onBackPressed()
    {
        Screen.show(new PauseScreen());
        Screen.current().attach(this);
        finished = true;
        return true;
    }

    // Game controls
    public final boolean onAction()
    {
        // Three independent checks, all only while Game.active. It launches at 1.5 when ready and
        // unpauses when paused. It also cuts a launchTimer above 100 down to 100, which hides the
        // prompt in paint.
        if (Game.active && Game.ready)
            Game.hero.launch(1.5F);
        if (Game.active && Game.paused)
            Game.paused = false;
        if (Game.active && Game.hero.launchTimer > 100)
            Game.hero.launchTimer = 100;
        return true;
    }

    /**
     * steerLeft and steerRight set Game.shotCount to -1 or 1. The stop, reset and clear handlers
     * all put it back to 0.
     */
    public final boolean steerLeft()
    {
        Game.shotCount = -1;
        return true;
    }

    public final boolean steerRight()
    {
        Game.shotCount = 1;
        return true;
    }

    public final boolean stopSteer()
    {
        Game.shotCount = 0;
        return true;
    }

    public final boolean stopSteerAlt()
    {
        Game.shotCount = 0;
        return true;
    }

    public final boolean resetSteer()
    {
        Game.shotCount = 0;
        return true;
    }

    /**
     * Steering is cleared even when the purchase fails. A small boost needs at least 20 gems and
     * starts type 1 for 20000. With fewer gems nothing is spent and false is returned.
     */
    public final boolean useBoostSmall()
    {
        Game.shotCount = 0;
        if (Wallet.gems >= 20)
        {
            Game.startBoost(1, 20000);
            Wallet.gems -= 20;
            if (Wallet.gems < 0)
                Wallet.gems = 0;
            return true;
        }
        return false;
    }

    /**
     * The large boost works the same way but costs 30 gems and starts type 2, also for 20000.
     */
    public final boolean useBoostLarge()
    {
        Game.shotCount = 0;
        if (Wallet.gems >= 30)
        {
            Game.startBoost(2, 20000);
            Wallet.gems -= 30;
            if (Wallet.gems < 0)
                Wallet.gems = 0;
            return true;
        }
        return false;
    }

    public final boolean clearSteer()
    {
        Game.shotCount = 0;
        return true;
    }

    /**
     * Every key is logged. Keypad 1 starts a type 2 boost for 7000 and takes 30 gems without
     * checking the balance, then clamps at zero. For example, with 12 gems the boost still starts
     * and the balance becomes 0.
     */
    public final boolean onKeyDown(int key)
    {
        Game.shotCount = 0;
        System.out.println("onKeyDownAction: " + key);
        if (key == Canvas.KEY_NUM1)
        {
            Game.startBoost(2, 7000);
            Wallet.gems -= 30;
            if (Wallet.gems < 0)
                Wallet.gems = 0;
            return true;
        }
        return false;
    }

    public final boolean onKey(int key, boolean released)
    {
        // When the base Screen handles the key, ids 15 and 16 start steering left or right and
        // true is returned either way. Otherwise only presses are acted on: input is reset, 15 and
        // 16 stop steering, and 10 and 11 buy boosts.
        if (!super.onKey(key, released))
        {
            if (!released)
            {
                resetInput();
                if (key == 15)
                {
                    Game.shotCount = 0;
                    return true;
                }
                if (key == 16)
                {
                    Game.shotCount = 0;
                    return true;
                }
                // Id 10 starts the same boost as useBoostSmall without its 20-gem check. Id 11
                // uses the keypad-1 values, with a 7000 duration rather than useBoostLarge's
                // 20000.
                if (key == 10)
                {
                    Game.startBoost(1, 20000);
                    Wallet.gems -= 20;
                    if (Wallet.gems < 0)
                        Wallet.gems = 0;
                    return true;
                }
                if (key == 11)
                {
                    Game.startBoost(2, 7000);
                    Wallet.gems -= 30;
                    if (Wallet.gems < 0)
                        Wallet.gems = 0;
                    return true;
                }
            }
            // Releases the base did not handle, and unmatched presses, return false.
            return false;
        }
        else
        {
            if (key == 15)
                Game.shotCount = -1;
            if (key == 16)
                Game.shotCount = 1;
            return true;
        }
    }

    /**
     * Enables or disables the boost and arrow buttons.
     */
    public final void update(float dt)
    {
        // While Game.ready, both boost buttons are off, and with touch the arrows are off too.
        // Otherwise the arrows are on with touch, and each boost button is on only if its 20 or 30
        // gems are affordable and Game.boostType is below 0. For example, 25 gems with boostType
        // -1 enables 10 and disables 11.
        if (Game.ready)
        {
            findButton(10).setEnabled(false);
            findButton(11).setEnabled(false);
            if (Engine.touchEnabled)
            {
                findButton(15).setEnabled(false);
                findButton(16).setEnabled(false);
                return;
            }
        }
        else
        {
            if (Engine.touchEnabled)
            {
                findButton(15).setEnabled(true);
                findButton(16).setEnabled(true);
            }
            if (Wallet.gems >= 20)
            {
                if (Game.boostType < 0)
                    findButton(10).setEnabled(true);
                else
                    findButton(10).setEnabled(false);
            }
            else
            {
                findButton(10).setEnabled(false);
            }
            if (Wallet.gems >= 30)
            {
                if (Game.boostType < 0)
                    findButton(11).setEnabled(true);
                else
                    findButton(11).setEnabled(false);
            }
            else
            {
                findButton(11).setEnabled(false);
            }
        }
    }

    public GameScreen()
    {
        animated = false;
        // The image arrays are static, so each new GameScreen replaces the shared combo and
        // multiplier images.
        comboImages = new Image2[6];
        comboImages[0] = ImageLoader.load("/menu/combo/combo/a_combo_1.png");
        comboImages[1] = ImageLoader.load("/menu/combo/combo/a_combo_2.png");
        comboImages[2] = ImageLoader.load("/menu/combo/combo/a_combo_3.png");
        comboImages[3] = ImageLoader.load("/menu/combo/combo/a_combo_4.png");
        comboImages[4] = ImageLoader.load("/menu/combo/combo/a_combo_5.png");
        comboImages[5] = ImageLoader.load("/menu/combo/combo/a_combo_6.png");
        multiplierImages = new Image2[4][4];
        multiplierImages[0][0] = ImageLoader.load("/menu/combo/x2/a_2_1.png");
        multiplierImages[0][1] = ImageLoader.load("/menu/combo/x2/a_2_2.png");
        multiplierImages[0][2] = ImageLoader.load("/menu/combo/x2/a_2_3.png");
        multiplierImages[0][3] = ImageLoader.load("/menu/combo/x2/a_2_4.png");
        multiplierImages[1][0] = ImageLoader.load("/menu/combo/x3/a_3_1.png");
        multiplierImages[1][1] = ImageLoader.load("/menu/combo/x3/a_3_2.png");
        multiplierImages[1][2] = ImageLoader.load("/menu/combo/x3/a_3_3.png");
        multiplierImages[1][3] = ImageLoader.load("/menu/combo/x3/a_3_4.png");
        multiplierImages[2][0] = ImageLoader.load("/menu/combo/x4/a_4_1.png");
        multiplierImages[2][1] = ImageLoader.load("/menu/combo/x4/a_4_2.png");
        multiplierImages[2][2] = ImageLoader.load("/menu/combo/x4/a_4_3.png");
        multiplierImages[2][3] = ImageLoader.load("/menu/combo/x4/a_4_4.png");
        multiplierImages[3][0] = ImageLoader.load("/menu/combo/x5/a_5_1.png");
        multiplierImages[3][1] = ImageLoader.load("/menu/combo/x5/a_5_2.png");
        multiplierImages[3][2] = ImageLoader.load("/menu/combo/x5/a_5_3.png");
        multiplierImages[3][3] = ImageLoader.load("/menu/combo/x5/a_5_4.png");
        acIcon = ImageLoader.load("/menu/ac.png");
        upArrowImages = new Image2[2];
        Image2 up_usedupArrow = ImageLoader.load("/menu/up_empty.png");
        Image2 up_fullArrow = ImageLoader.load("/menu/up_full.png");
        upArrowImages[0] = up_usedupArrow;
        upArrowImages[1] = up_fullArrow;

        Image2 ai_button = ImageLoader.load("/menu/ai_button.png");
        Image2 ai_button_s = ImageLoader.load("/menu/ai_button_s.png");
        Image2 ai_button_n = ImageLoader.load("/menu/ai_button_n.png");
        // The boost buttons sit on the bottom edge on either side of center. The small one ends a
        // quarter width left of center and the large one starts a quarter width right of it. For
        // example, width 240 with a 40-pixel button gives x = 120-50 = 70 and x = 120+10 = 130.
        int ai_button_x = Engine.width / 2 - (5 * ai_button.getWidth()) / 4;
        int ai_button_y = Engine.height - ai_button.getHeight();
        // Id 10 is the id that update, onKey and findButton use for the small boost; this screen
        // is set as the button's listener.
        Button button = new Button(ai_button_x, ai_button_y, ai_button, ai_button_s, ai_button_n, 10);
        button.setListener(this);
        addButton(button);

        Image2 wof_button = ImageLoader.load("/menu/wof_button.png");
        Image2 wof_button_s = ImageLoader.load("/menu/wof_button_s.png");
        Image2 wof_button_n = ImageLoader.load("/menu/wof_button_n.png");
        int wof_button_x = Engine.width / 2 + (1 * wof_button.getWidth()) / 4;
        int wof_button_y = Engine.height - wof_button.getHeight();
        Button button2 = new Button(wof_button_x, wof_button_y, wof_button, wof_button_s, wof_button_n, 11);
        button2.setListener(this);
        addButton(button2);

        if (Engine.touchEnabled)
        {
            Image2 left_arrow = ImageLoader.load("/menu/arrow_l.png");
            Image2 left_arrow_s = ImageLoader.load("/menu/arrow_l_s.png");
            Image2 left_arrow_n = ImageLoader.load("/menu/arrow_l.png");
            // The arrows hang a quarter of their width off the left and right edges and are
            // vertically centered.
            int left_button_x = -left_arrow.getWidth() / 4;
            int left_button_y = Engine.height / 2 - left_arrow.getHeight() / 2;
            button = new Button(left_button_x, left_button_y, left_arrow, left_arrow_s, left_arrow_n, 15);
            button.setListener(this);
            addButton(button);

            // wof_button now holds the right arrow; its width also sizes the start text below
            wof_button = ImageLoader.load("/menu/arrow_r.png");
            Image2 right_arrow_s = ImageLoader.load("/menu/arrow_r_s.png");
            Image2 right_arrow_n = ImageLoader.load("/menu/arrow_r.png");
            int right_button_x = Engine.width - (3 * wof_button.getWidth()) / 4;
            int right_button_y = Engine.height / 2 - wof_button.getHeight() / 2;
            button2 = new Button(right_button_x, right_button_y, wof_button, right_arrow_s, right_arrow_n, 16);
            button2.setListener(this);
            addButton(button2);
        }
        String startTextStr;
        if (Engine.touchEnabled)
        {
            startTextStr = Engine.textBundle.get(OptionsScreen.language, "TID_START_TAP");
            // With touch, the prompt width leaves one right-arrow width clear on each side;
            // without touch it uses 90 percent of the screen width.
            startText = TextRenderer.wrap(startTextStr, "", Engine.width - (wof_button.getWidth() << 1), 0);
        }
        else
        {
            startTextStr = Engine.textBundle.get(OptionsScreen.language, "TID_START_PRESS_N");
            startText = TextRenderer.wrap(startTextStr, "", (9 * Engine.width) / 10, 0);
        }
        // Only the last two soft-key images are set, both to the pause icon.
        super.setSoftKeys(null, null, Sizes.pauseIcon, Sizes.pauseIcon);
    }

}
