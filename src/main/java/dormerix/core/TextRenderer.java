package dormerix.core;

import dormerix.graphics.Renderer;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Draws and wraps text in the engine's font, in white
public final class TextRenderer {
    public static void drawString(String s, int x, int y, int anchor, int font) {
        // MIDP's drawString has no VCENTER: centre on the font's height from the top instead
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= Engine.font.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        Renderer.setColor(0xFFFFFF);
        Renderer.drawString(s, x, y, anchor);
    }

    // Draws the lines as one block, anchored as a whole
    public static void drawLines(Vector lines, int x, int y, int anchor, int font) {
        int lineHeight = Engine.font.getHeight();
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= lines.size() * lineHeight / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        for (int i = 0; i < lines.size(); i++) {
            drawString((String) lines.elementAt(i), x, y + i * lineHeight, anchor, font);
        }
    }

    // Breaks the text into lines that fit the width, and at each separator when it is not empty
    public static Vector wrap(String text, String separator, int width, int font) {
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = separator.length() > 0 ? text.indexOf(separator, start) : -1;
            wrapWords(end < 0 ? text.substring(start) : text.substring(start, end), width, lines);
            if (end < 0) return lines;
            start = end + separator.length();
        }
    }

    private static void wrapWords(String text, int width, Vector lines) {
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int space = text.indexOf(' ', start);
            if (space < 0) space = text.length();
            String word = text.substring(start, space);
            String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && Engine.font.stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = space + 1;
        }
        lines.addElement(line);
    }
}
