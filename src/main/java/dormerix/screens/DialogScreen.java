/*
 * Paints a filled panel at the rectangle given to the constructor and centres wrapped lines of
 * text in it; layout copies that rectangle into the Screen's area fields, which paintBackground
 * and paint then read.
 */
package dormerix.screens;

import dormerix.core.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// A panel of text at a given place
public class DialogScreen extends Screen
{
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private Vector lines = new Vector();

    public DialogScreen(int x, int y, int width, int height, boolean transparent)
    {
        panelX = x;
        panelY = y;
        panelWidth = width;
        panelHeight = height;
        this.transparent = transparent;
    }

    public void layout()
    {
        areaX = panelX;
        areaY = panelY;
        areaWidth = panelWidth;
        areaHeight = panelHeight;
    }

    public void addText(String text)
    {
        // '+' forces a line break, and the width leaves 4 pixels free on each side, e.g. a
        // 200-wide panel wraps at 192; each call appends below earlier text.
        Vector wrapped = TextRenderer.wrap(text, "+", panelWidth - 8, 0);
        for (int i = 0; i < wrapped.size(); i++)
            lines.addElement(wrapped.elementAt(i));
    }

    public void paintBackground()
    {
        Renderer.setColor(0x202050);
        Renderer.fillRect(areaX, areaY, areaWidth, areaHeight);
    }

    public void paint()
    {
        TextRenderer.drawLines(lines, areaX + areaWidth / 2, areaY + areaHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    }
}
