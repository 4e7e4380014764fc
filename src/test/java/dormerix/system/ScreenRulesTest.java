/*
 * A closed screen hands over to its owner only while it is current. Closing the help screen
 * returns to the menu it was attached to. Once a quit dialog is shown over the help screen,
 * closing the finished help screen leaves the dialog current.
 */
package dormerix.system;

import dormerix.screens.HelpScreen;
import dormerix.screens.MainMenu;
import dormerix.screens.QuitDialog;
import dormerix.ui.Screen;

import org.junit.Test;

import static org.junit.Assert.*;

public class ScreenRulesTest extends Phone {
    @Test
    public void aClosedScreenGivesWayToItsOwnerOnlyWhileItIsCurrent() {
        MainMenu menu = toMainMenu();
        HelpScreen help = new HelpScreen();
        Screen.show(help);
        help.attach(menu);
        key(SOFT_RIGHT);
        assertSame(menu, Screen.current());

        QuitDialog question = new QuitDialog();
        Screen.show(question);
        help.finished = true;
        Screen.close(help);
        assertSame("not current: nothing changes", question, Screen.current());
    }
}
