/*
 * Drives the options from the main menu. Toggling music changes the sound at once. A language
 * choice changes the texts on screens shown again and survives reloading from the store. Help
 * shows the help text and returns.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.core.Sound;
import dormerix.screens.HelpScreen;
import dormerix.screens.LanguageScreen;
import dormerix.screens.MainMenu;
import dormerix.ui.Screen;

import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

public class OptionsTest extends Phone {
    static OptionsScreen openOptions() {
        // Item 1 is Options, and FIRE selects it.
        toMainMenu().selectedIndex = 1;
        key(FIRE);
        return (OptionsScreen) Screen.current();
    }

    @Test
    public void musicStopsAndStartsAtOnce() throws Exception {
        MainMenu menu = toMainMenu();
        assertEquals("/mainmenu.mid", field(Sound.class, Engine.sound, "track"));
        OptionsScreen options = openOptions();
        key(FIRE);
        assertFalse(OptionsScreen.musicOn);
        assertEquals(text("TID_MUSIC_OFF"), options.items.elementAt(0));
        // The track is null once music is off.
        assertNull(field(Sound.class, Engine.sound, "track"));
        key(FIRE);
        assertEquals("/mainmenu.mid", field(Sound.class, Engine.sound, "track"));
        key(SOFT_RIGHT);
        // Back saves and returns to the very menu that opened the options.
        assertSame(menu, Screen.current());
    }

    @Test
    public void aLanguageSwitchesTheTextsAndIsReadBack() {
        OptionsScreen options = openOptions();
        options.selectedIndex = 1;
        key(FIRE);
        assertTrue(Screen.current() instanceof LanguageScreen);
        tap(120, 40 + 48 + 24); // German
        assertEquals(1, OptionsScreen.language);
        key(SOFT_RIGHT);
        // Showing the options again re-ran their layout in the new language.
        assertEquals("Sprache", options.items.elementAt(1));
        key(SOFT_RIGHT); // saves
        assertEquals("Spielen", ((MainMenu) Screen.current()).items.elementAt(0));

        // Language 0 is set in memory only; the store still holds 1.
        OptionsScreen.language = 0;
        Engine.reloadTexts();
        Engine.closeScreen(); // the main menu reads the options back
        // closeScreen runs state 3's gameState.init, and this assert holds only if that call
        // restores language 1 from the store.
        assertEquals(1, OptionsScreen.language);
        assertEquals("Spielen", ((MainMenu) Screen.current()).items.elementAt(0));
    }

    @Test
    public void helpShowsTheTouchHelpAndOkReturns() throws Exception {
        OptionsScreen options = openOptions();
        options.selectedIndex = 2;
        key(FIRE);
        HelpScreen help = (HelpScreen) Screen.current();
        Vector lines = (Vector) field(dormerix.screens.DialogScreen.class, help, "lines");
        String first = text("TID_HELP_TEXT");
        // The first wrapped line is a prefix of the full help text.
        assertTrue(first.startsWith((String) lines.elementAt(0)));
        key(SOFT_RIGHT);
        // Back closes help and returns to the same options screen.
        assertSame(options, Screen.current());
    }
}
