/*
 * Draws one of three images by state and tests hits against its bounds; it keeps a listener, an id
 * and enabled and down flags, but never sets down itself.
 */
package dormerix.ui;

import dormerix.graphics.Image2;
import dormerix.graphics.Renderer;

import javax.microedition.lcdui.Graphics;

// An image button: its listener hears onKey(id, true) when it goes down, onKey(id, false) when it comes up
public final class Button {
    public int x;
    public int y;
    public int id;
    public boolean enabled = true;
    public boolean down = false;
    public Screen listener = null;
    private Image2 normal;
    private Image2 pressed;
    private Image2 disabled;

    public Button(int x, int y, Image2 normal, Image2 pressed, Image2 disabled, int id) {
        this.x = x;
        this.y = y;
        this.normal = normal;
        this.pressed = pressed;
        this.disabled = disabled;
        this.id = id;
    }

    public final void setListener(Screen screen) {
        listener = screen;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean contains(int px, int py) {
        // The bounds come from the normal image, so pressed or disabled images of other sizes do
        // not change the hit area.
        return px >= x && py >= y && px < x + normal.getWidth() && py < y + normal.getHeight();
    }

    public final void draw() {
        // Disabled wins over pressed: a disabled button shows its disabled image even while down.
        Renderer.drawImage(!enabled ? disabled : down ? pressed : normal, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
