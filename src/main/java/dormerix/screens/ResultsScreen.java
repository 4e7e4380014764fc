/*
 * Shows the finished run's distance and gem count under the logo, then offers a retry. The
 * constructor pauses the game and fixes every displayed string. Back ends the session and
 * deactivates the game. Confirm or action resets the game, saves player data and reactivates it.
 * Both paths mark the screen finished.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Graphics;

public final class ResultsScreen extends Screen {

    private String resultsTitle = null;

    private String distanceLabel = null;

    private String distanceValue = null;

    private String gemsLabel = null;

    private String gemsValue = null;

    private String retryText = null;

    
    public ResultsScreen() {
        Engine.textBundle.get(OptionsScreen.language, "TID_HEADER_CREDITS");

        // Layout runs before the strings are read; paintBackground reads only the fields filled
        // below.
        layout();

        resultsTitle = Engine.textBundle.get(OptionsScreen.language, "TID_RESULTS");
        distanceLabel = Engine.textBundle.get(OptionsScreen.language, "TID_RESULTS_DIST");
        // The distance and gem values are converted to strings once here, so later changes to the
        // player data do not show on this screen.
        distanceValue = dormerix.core.PlayerData.distance + "";
        gemsLabel = Engine.textBundle.get(OptionsScreen.language, "TID_RESULTS_GEMS");
        gemsValue = dormerix.core.PlayerData.gems + "";
        retryText = Engine.textBundle.get(OptionsScreen.language, "TID_RETRY") + "?";

        // Gameplay stays paused while the results are visible; only the back path shown here
        // clears the flag again.
        dormerix.gameplay.Game.paused = true;

        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, Sizes.backIcon, Sizes.backIconPressed);
    }

    public final void update(float dt) {
        super.update(dt);
    }

    public final void paintBackground() {
        super.paintBackground();

        if (Sizes.logo != null)
            Renderer.drawImage(Sizes.logo, Engine.width / 2, Engine.height / 20, Graphics.HCENTER | Graphics.TOP);

        // Text starts just under the logo, or one twentieth of the way down when there is no logo.
        int yOffset = Engine.height / 20 +  (Sizes.logo != null ? Sizes.logo.getHeight() : 0);

        TextRenderer.drawString(resultsTitle, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
        // Each label is followed by one line and each value by two, which groups every label with
        // its value. With no logo, a height of 320 and a 16-pixel font, the lines sit at 16, 48,
        // 64, 96, 112 and 144.
        yOffset += 2 * Engine.font.getHeight();

        TextRenderer.drawString(distanceLabel, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
        yOffset += 1 * Engine.font.getHeight();

        TextRenderer.drawString(distanceValue, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
        yOffset += 2 * Engine.font.getHeight();

        TextRenderer.drawString(gemsLabel, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
        yOffset += 1 * Engine.font.getHeight();

        TextRenderer.drawString(gemsValue, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
        yOffset += 2 * Engine.font.getHeight();

        TextRenderer.drawString(retryText, Engine.width / 2, yOffset, Graphics.HCENTER|Graphics.TOP, 0);
    }

    public final boolean onBackPressed() {
        // Ends the session and clears both game flags before closing, so the game is left neither
        // paused nor active.
        Engine.resetSession();
        dormerix.gameplay.Game.paused = false;
        dormerix.gameplay.Game.active = false;
        Engine.closeScreen();
        finished = true;
        return true;
    }

    public final boolean onConfirm() {
        // The game is reset before the player data is saved, and only then reactivated for the new
        // run.
        dormerix.gameplay.Game.reset();
        Engine.playerData().save();
        dormerix.gameplay.Game.active = true;
        finished = true;
        return true;
    }

    public final boolean onAction() {
        // The action key behaves exactly like confirm, i.e. a retry.
        return onConfirm();
    }


}
