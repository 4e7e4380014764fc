/*
 * Asks the player to confirm quitting. Confirming calls Screen.show(null), sets Engine.state to 3,
 * clears Game.paused and Game.active, then resets the session and starts the engine flow.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.system.Metrics;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

public final class QuitDialog extends DialogScreen
{
    public QuitDialog()
    {
        super(Metrics.margin, Metrics.panelTop, Engine.width - 2 * Metrics.margin, Metrics.panelHeight, false);
        layout();
        Engine.textBundle.get(OptionsScreen.language, "TID_SURE_QUIT");
        String text = Engine.textBundle.get(OptionsScreen.language, "TID_SURE_QUIT");
        addText(text);
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, Sizes.backIcon, Sizes.backIconPressed);
    }

    public final boolean onConfirm()
    {
        Screen.show(null);
        Engine.state = 3;
        Game.paused = false;
        Game.active = false;
        Engine.resetSession();
        Engine.startFlow();
        return true;
    }
}
