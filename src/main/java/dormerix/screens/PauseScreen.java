package dormerix.screens;

import dormerix.core.Engine;
import dormerix.gameplay.Game;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

public final class PauseScreen extends ListScreen
{
    public final void layoutPanel()
    {
        boxHeight = 240;
        int boxY = Engine.screenHeight - 40 - boxHeight;
        this.boxX = 0;
        this.boxY = boxY;
        this.boxWidth = Engine.screenWidth;
        this.rowHeight = this.boxHeight;
    }

    public PauseScreen()
    {
        wrapEnabled = false;
        Game.paused = true;

        // 4 menu items
        String item = Engine.texts.lookup(OptionsScreen.textBundle, "TID_RESUME");
        addItem(item); // TID_RESUME
        item = Engine.texts.lookup(OptionsScreen.textBundle, "TID_RESTART");
        addItem(item); // TID_RESTART
        item = Engine.texts.lookup(OptionsScreen.textBundle, "TID_OPTIONS");
        addItem(item); // TID_OPTIONS
        item = Engine.texts.lookup(OptionsScreen.textBundle, "TID_QUIT");
        addItem(item); // TID_QUIT
        setSoftKeys(Sizes.itemX, Sizes.itemY, null, null);

        Engine.texts.lookup(OptionsScreen.textBundle, "TID_HEADER_PAUSE");
    }

    public final void resetSelection()
    {
        super.resetSelection();
        selectedIndex = 0;
    }

    public final void onItemSelected(int index)
    {
        switch (index)
        {
            case 0:
                if (child() == null)
                    attach(new GameScreen());
                Screen.show((Screen) null);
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
        onItemSelected(key - 1000);
        return true;
    }

    public final boolean onConfirm()
    {
        onItemSelected(selectedIndex);
        return true;
    }
}
