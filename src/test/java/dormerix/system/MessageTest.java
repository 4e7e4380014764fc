/*
 * Checks that a message screen splits its text at '+', keeps a null icon when the icon file is
 * missing, and returns to the main menu on back.
 */
package dormerix.system;

import dormerix.screens.MainMenu;
import dormerix.screens.MessageScreen;
import dormerix.ui.Screen;

import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

public class MessageTest extends Phone {
    @Test
    public void showsTheLinesWithoutAMissingIconAndBackCloses() throws Exception {
        toMainMenu();
        MessageScreen message = new MessageScreen("", "Well done!+See you soon", 0, "/menu/no_such_icon_", 1);
        Screen.show(message);
        frames(1, 30);
        Vector lines = (Vector) field(MessageScreen.class, message, "lines");
        // The '+' separator splits the text into two lines.
        assertEquals(2, lines.size());
        assertEquals("See you soon", lines.elementAt(1));
        assertNull(field(MessageScreen.class, message, "icon"));
        key(SOFT_RIGHT);
        frames(1, 30);
        // No owner was attached, so back leaves no screen current, and startFlow in state 3 makes
        // a new menu.
        assertTrue(Screen.current() instanceof MainMenu);

        // With 0 as the last argument, the screen must still get through a frame.
        Screen.show(new MessageScreen("", "No frames", 0, "/menu/no_such_icon_", 0));
        frames(1, 30);
    }
}
