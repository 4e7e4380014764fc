package dormerix.gameplay;

import dormerix.graphics.Image2;

/** A single entry in a Menu. */
public final class MenuEntry
{
    /**
     * Filled by Menu.addItem; posX and posY are stored exactly as passed.
     */
    public float posX;
    public float posY;
    public float boxWidth;
    public float boxHeight;
    public Image2 label;
}
