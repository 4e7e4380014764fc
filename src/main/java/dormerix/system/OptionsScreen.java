/*
 * Options list whose two static fields are the live settings; PlayerData.save writes them and
 * Wallet.loadOptions reads them back. Selecting music flips the setting, relabels the first item
 * and applies the change at once. Language and help open child screens owned by this one.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.screens.HelpScreen;
import dormerix.screens.LanguageScreen;
import dormerix.screens.ListScreen;
import dormerix.ui.Screen;

// Music on/off, language and help; its back saves the options
public final class OptionsScreen extends ListScreen {
    public static int language = 0;
    public static boolean musicOn = true;

    public OptionsScreen() {
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, Sizes.backIcon, Sizes.backIconPressed);
    }

    public final void layout() {
        super.layout();
        items.removeAllElements();
        addItem(Engine.textBundle.get(language, musicOn ? "TID_MUSIC_ON" : "TID_MUSIC_OFF"));
        addItem(Engine.textBundle.get(language, "TID_LANGUAGE"));
        addItem(Engine.textBundle.get(language, "TID_HELP"));
    }

    public final void onItemSelected(int index) {
        if (index == 0) {
            musicOn = !musicOn;
            layout();
            Engine.applyState();
            return;
        }
        // The cast gives both branches of the conditional one type. Index 1 opens the language
        // screen; any other index opens help.
        Screen.show(index == 1 ? (Screen) new LanguageScreen() : new HelpScreen());
        // Setting the owner makes closing the child return here, and show then re-runs layout,
        // picking up a new language.
        Screen.current().attach(this);
    }

    public final boolean onBackPressed() {
        // Saves on leaving. Returning false then lets the base key handling mark the screen
        // finished, so its owner comes back.
        Engine.playerData().save();
        return false;
    }
}
