/*
 * A pause menu listing Resume, Restart, Options and Quit from the text bundle; building it sets
 * Game.paused. An item is chosen by confirming selectedIndex, or by a pressed key whose code minus
 * 1000 is the item index. Resume calls Screen.show(null), after attaching a fresh GameScreen if no
 * owner exists. The other items show their screen, attach this menu to it, and finish this one.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

public final class PauseScreen extends ListScreen
{
    public final void layout()
    {
        menuHeight = 240;
        this.areaX = 0;
        // The menu band is 240 high and ends 40 above the bottom edge. For example, a screen
        // height of 320 puts its top at 40.
        this.areaY = Engine.height - 40 - menuHeight;
        this.areaWidth = Engine.width;
        this.areaHeight = this.menuHeight;
    }

    public PauseScreen()
    {
        wrapEnabled = false;
        Game.paused = true;

        // 4 menu items
        String item = Engine.textBundle.get(OptionsScreen.language, "TID_RESUME");
        addItem(item); // TID_RESUME
        item = Engine.textBundle.get(OptionsScreen.language, "TID_RESTART");
        addItem(item); // TID_RESTART
        item = Engine.textBundle.get(OptionsScreen.language, "TID_OPTIONS");
        addItem(item); // TID_OPTIONS
        item = Engine.textBundle.get(OptionsScreen.language, "TID_QUIT");
        addItem(item); // TID_QUIT
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, null, null);

        Engine.textBundle.get(OptionsScreen.language, "TID_HEADER_PAUSE");
    }

    public final void resetSelection()
    {
        super.resetSelection();
        // Selection always restarts on Resume, index 0.
        selectedIndex = 0;
    }

    public final void onItemSelected(int index)
    {
        switch (index)
        {
            case 0:
                if (owner == null)
                    attach(new GameScreen());
                Screen.show(null);
                finished = true;
                return;
            case 1:
                Screen.show(new RestartScreen());
                Screen.current().attach(this);
                finished = true;
                return;
            case 2:
                Screen.show(new OptionsScreen());
                Screen.current().attach(this);
                finished = true;
                return;
            case 3:
                Screen.show(new QuitDialog());
                Screen.current().attach(this);
                finished = true;
                return;
            default:
                return;
        }
    }

    public final boolean onKey(int key, boolean released)
    {
        if (released)
            return super.onKey(key, released);
        // Every press is mapped to an item. Codes outside 1000 to 1003 reach the default case and
        // do nothing.
        onItemSelected(key - 1000);
        return true;
    }

    public final boolean onConfirm()
    {
        onItemSelected(selectedIndex);
        return true;
    }
}
