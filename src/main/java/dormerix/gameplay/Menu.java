/*
 * Keeps a growable list of menu entries. addItem builds each entry from a position, a box size and
 * an image loaded from a resource path. A new menu starts with scale 1 and width 800.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import java.util.Vector;

public final class Menu
{
    public Vector items;
    public float scale;
    public int width;

    public Menu()
    {
        items = new Vector();
        scale = 1.0f;
        width = 800;
    }

    // ========== Helpers ==========

    public final void addItem(float x, float y, float h, float w, String path)
    {
        MenuEntry e = new MenuEntry();
        e.posX = x;
        e.posY = y;
        e.boxHeight = h;
        e.boxWidth = w;
        e.label = ImageLoader.load(path);
        items.addElement(e);
    }
}
