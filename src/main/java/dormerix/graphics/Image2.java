/*
 * Wraps a MIDP Image and passes its width and height through.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

// A loaded image
public final class Image2 {
    public Image image;

    public Image2(Image image) {
        this.image = image;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }
}
