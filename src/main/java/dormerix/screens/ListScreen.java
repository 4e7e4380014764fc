/*
 * A vertical menu whose rows split the area evenly; keys, confirm and the pointer all end in
 * onItemSelected, which is empty here. Pointer press and release go through onKey, so a release
 * selects the row where the press began, wherever the pointer is then; key codes below 1000 and
 * touches outside the rows pass on to Screen.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.Application;
import dormerix.ui.Screen;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// A menu of text items: up/down move the highlight, confirm or a tap selects
public class ListScreen extends Screen
{
    public Vector items = new Vector();
    public int selectedIndex = 0;
    public int menuHeight = 0;
    public boolean wrapEnabled = true;
    private int heldItem = -1;

    public ListScreen()
    {
        resetSelection();
    }

    public void addItem(String item)
    {
        items.addElement(item);
    }

    public void resetSelection()
    {
        selectedIndex = 0;
    }

    public void onItemSelected(int index)
    {
    }

    public void layout()
    {
        // The menu is 240 pixels tall and ends 40 pixels above the bottom of the screen, e.g. a
        // 320-pixel screen gives areaY 40.
        menuHeight = 240;
        areaY = (Engine.height - 40) - menuHeight;
        areaX = 0;
        areaWidth = Engine.width;
        areaHeight = menuHeight;
    }

    public void paint()
    {
        // Integer row height needs at least one item: 240 over 7 items gives 34, leaving 2 pixels
        // unused below the last row.
        int rowHeight = areaHeight / items.size();
        for (int i = 0; i < items.size(); i++)
        {
            int y = areaY + i * rowHeight;
            if (i == selectedIndex)
            {
                Renderer.setColor(0x3050A0);
                Renderer.fillRect(areaX, y, areaWidth, rowHeight);
            }
            TextRenderer.drawString((String) items.elementAt(i), areaX + areaWidth / 2, y + rowHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
        }
    }

    public boolean onConfirm()
    {
        onItemSelected(selectedIndex);
        return true;
    }

    // Item i is key 1000 + i: down highlights it, up selects it
    public boolean onKey(int key, boolean down)
    {
        if (key < 1000)
            return super.onKey(key, down);
        if (down)
            selectedIndex = key - 1000;
        else
            onItemSelected(key - 1000);
        return true;
    }

    public boolean onKeyDown(int key)
    {
        int action = Application.canvas.getGameAction(key);
        if (action == Canvas.UP)
            selectedIndex--;
        else if (action == Canvas.DOWN)
            selectedIndex++;
        else
            return false;
        // With wrapping, up from row 0 goes to the last row through (-1 + n) % n; otherwise the
        // index is clamped to the first and last rows.
        if (wrapEnabled)
            selectedIndex = (selectedIndex + items.size()) % items.size();
        else
            selectedIndex = Math.max(0, Math.min(items.size() - 1, selectedIndex));
        return true;
    }

    public void pointerPressed(int x, int y)
    {
        int rowHeight = areaHeight / items.size();
        // Taps outside the rows, including the leftover pixels below the last row, go to Screen.
        if (x < areaX || x >= areaX + areaWidth || y < areaY || y >= areaY + rowHeight * items.size())
        {
            super.pointerPressed(x, y);
            return;
        }
        // Remembered so that the release selects this row.
        heldItem = (y - areaY) / rowHeight;
        onKey(1000 + heldItem, true);
    }

    public void pointerReleased(int x, int y)
    {
        int item = heldItem;
        heldItem = -1;
        if (item < 0)
            super.pointerReleased(x, y);
        else
            onKey(1000 + item, false);
    }
}
