/*
 * Confirmation dialog for restarting the game, placed on the panel that Metrics derives from the
 * screen size, with select and back soft keys.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.system.Metrics;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

public final class RestartScreen extends DialogScreen
{
    public RestartScreen()
    {
        // Worked example: on a 240-wide screen the margin is 12, so the panel starts at x 12 and
        // is 216 wide.
        super(Metrics.margin, Metrics.panelTop, Engine.width - 2 * Metrics.margin, Metrics.panelHeight, false);
        addText(Engine.textBundle.get(OptionsScreen.language, "TID_SURE_RESTART"));
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, Sizes.backIcon, Sizes.backIconPressed);
    }

    // Yes: a new game; the flow brings its GameScreen back
    public final boolean onConfirm()
    {
        Game.reset();
        // With no screen current, the frame loop calls startFlow, and state 4 starts the game
        // again.
        Screen.show(null);
        return true;
    }
}
