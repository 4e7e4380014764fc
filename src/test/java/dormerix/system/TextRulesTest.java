/*
 * Text rules. A missing translation falls back to English, and a missing key is returned as
 * itself. Wrapping breaks at the given width and at a separator string.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.engine.TextBundleLoader;

import java.util.Vector;
import org.junit.Test;

import static org.junit.Assert.*;

public class TextRulesTest extends Phone {
    @Test
    public void aTextFallsBackToEnglishThenToItsKey() {
        TextBundleLoader german = TextBundleLoader.load("/partial.EEE", 1);
        assertEquals("Hallo", german.get(1, "BOTH"));
        assertEquals("Only English", german.get(1, "ENGLISH_ONLY"));
        // Language 2 was not loaded, so English answers.
        assertEquals("a language not loaded", "Hello", german.get(2, "BOTH"));
        assertEquals("NO_SUCH_TEXT", german.get(1, "NO_SUCH_TEXT"));
    }

    @Test
    public void wrapBreaksAtTheWidthAndAtTheSeparator() {
        int width = Engine.font.stringWidth("Catch the");
        // The width fits exactly "Catch the", so "stars" starts a new line; the "+" then forces
        // the break before "and fly".
        Vector lines = TextRenderer.wrap("Catch the stars+and fly", "+", width, 0);
        assertEquals(3, lines.size());
        assertEquals("Catch the", lines.elementAt(0));
        assertEquals("stars", lines.elementAt(1));
        assertEquals("and fly", lines.elementAt(2));
        // With an empty separator the "+" is plain text, and "a+b" fits on one line.
        assertEquals("no separator", 1, TextRenderer.wrap("a+b", "", width, 0).size());
    }
}
