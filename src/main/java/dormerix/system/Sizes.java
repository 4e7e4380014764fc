package dormerix.system;

import dormerix.graphics.Image2;

// The soft-key icons and the logo, loaded by Engine.loadAssets()
public final class Sizes {
    /**
     * Null until Engine.loadAssets runs; setSoftKeys adds no button for a null icon.
     */
    public static Image2 selectIcon = null;
    public static Image2 selectIconPressed = null;
    public static Image2 backIcon = null;
    public static Image2 backIconPressed = null;
    public static Image2 okIcon = null;        // help's OK
    public static Image2 okIconPressed = null;
    public static Image2 pauseIcon = null;
    public static Image2 logo = null;          // results
}
