package dormerix.screens;

import dormerix.core.Engine;
import dormerix.system.Metrics;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;

public final class HelpScreen extends DialogScreen
{
    public HelpScreen()
    {
        super(Metrics.margin, Metrics.panelTop, Engine.screenWidth - 2 * Metrics.margin, Metrics.panelHeight, true, 0, false, null);
        layout();
        Engine.texts.lookup(OptionsScreen.textBundle, "TID_HEADER_CREDITS");
        if (Engine.touchEnabled)
        {
            String helpText = Engine.texts.lookup(OptionsScreen.textBundle, "TID_HELP_TEXT");
            addText(helpText);
            setSoftKeys(null, null, Sizes.okHeight, Sizes.okWidth);
        }
        else
        {
            String helpText = Engine.texts.lookup(OptionsScreen.textBundle, "TID_HELP_TEXT_N");
            addText(helpText);
            setSoftKeys(null, null, Sizes.okHeight, Sizes.okWidth);
        }
    }

    public final boolean onBackPressed()
    {
        if (owner != null)
        {
            finished = true;
            return true;
        }
        return false;
    }

    public final boolean onConfirm()
    {
        return false;
    }
}
