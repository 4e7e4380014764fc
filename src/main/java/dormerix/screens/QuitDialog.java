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
        super(Metrics.margin, Metrics.panelTop, Engine.screenWidth - 2 * Metrics.margin, Metrics.panelHeight, false);
        layout();
        Engine.texts.lookup(OptionsScreen.textBundle, "TID_SURE_QUIT");
        String text = Engine.texts.lookup(OptionsScreen.textBundle, "TID_SURE_QUIT");
        addText(text);
        setSoftKeys(Sizes.itemX, Sizes.itemY, Sizes.itemHeight, Sizes.itemWidth);
    }

    public final boolean onConfirm()
    {
        Screen.setCurrent((Screen) null);
        Engine.screenState = 3;
        Game.paused = false;
        Game.active = false;
        Engine.resetFlow();
        Engine.startFlow();
        return true;
    }
}
