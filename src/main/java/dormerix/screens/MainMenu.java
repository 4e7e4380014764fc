/*
 * Main-menu list whose item order fixes the indices onItemSelected handles. Index 0 resets the
 * game and starts it, index 1 opens the options with this menu as their owner, and any other index
 * ends the MIDlet.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

// The screen of state 3, over the running world: Play, Options, Quit
public final class MainMenu extends ListScreen
{
    public MainMenu()
    {
        // Only the left soft key gets an icon button.
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, null, null);
    }

    public final void layout()
    {
        super.layout();
        // Screen.show calls layout every time this menu is shown again. The list is therefore
        // cleared first and its texts are re-read in the current language, so a language change
        // shows up on return.
        items.removeAllElements();
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_PLAY"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_OPTIONS"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_QUIT"));
    }

    public final void onItemSelected(int index)
    {
        if (index == 0)
        {
            Game.reset();
            Engine.gameState.start();
        }
        else if (index == 1)
        {
            Screen.show(new OptionsScreen());
            // The owner is set after show, so when the options finish, Screen.close shows this
            // same menu instance again.
            Screen.current().attach(this);
        }
        else
        {
            Application.instance.notifyDestroyed();
        }
    }
}
