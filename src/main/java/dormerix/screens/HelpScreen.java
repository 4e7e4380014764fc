/*
 * Shows a dialog panel of help text chosen by input mode. Touch devices get TID_HELP_TEXT and
 * others TID_HELP_TEXT_N, both with OK soft keys. Back closes it only when an owner is attached,
 * and onConfirm handles nothing.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.system.Metrics;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;

public final class HelpScreen extends DialogScreen
{
    public HelpScreen()
    {
        super(Metrics.margin, Metrics.panelTop, Engine.width - 2 * Metrics.margin, Metrics.panelHeight, true);
        layout();
        Engine.textBundle.get(OptionsScreen.language, "TID_HEADER_CREDITS");
        if (Engine.touchEnabled)
        {
            String helpText = Engine.textBundle.get(OptionsScreen.language, "TID_HELP_TEXT");
            addText(helpText);
            setSoftKeys(null, null, Sizes.okIcon, Sizes.okIconPressed);
        }
        else
        {
            String helpText = Engine.textBundle.get(OptionsScreen.language, "TID_HELP_TEXT_N");
            addText(helpText);
            setSoftKeys(null, null, Sizes.okIcon, Sizes.okIconPressed);
        }
    }

    public final boolean onBackPressed()
    {
        // With no owner, returning false leaves the back key unhandled here.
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
