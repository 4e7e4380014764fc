/*
 * Pressing DOWN twice and then FIRE in the main menu ends the MIDlet: its context exists before
 * and is null afterwards.
 */
package dormerix.system;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class QuitTest extends Phone {
    @Test
    public void quitInTheMainMenuEndsTheMidlet() {
        assertNotNull(MIDletBridge.getMIDletContext(Application.instance));
        toMainMenu();
        key(DOWN);
        key(DOWN);
        key(FIRE);
        assertNull(MIDletBridge.getMIDletContext(Application.instance));
    }
}
