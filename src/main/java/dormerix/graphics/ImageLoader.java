package dormerix.graphics;

import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

// Loads each resource image once and keeps it
public final class ImageLoader {
    private static Hashtable cache = new Hashtable();

    // null when there is no such resource
    public static Image2 load(String path) {
        Image2 image = (Image2) cache.get(path);
        if (image == null) {
            try {
                image = new Image2(Image.createImage(path));
            } catch (IOException e) {
                return null;
            }
            cache.put(path, image);
        }
        return image;
    }
}
