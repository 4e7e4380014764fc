package dormerix.system;

import dormerix.graphics.Image2;

// The soft-key icons and the logo, loaded by Engine.loadAssets()
public final class Sizes {
    public static Image2 itemX = null;      // select
    public static Image2 itemY = null;      // select, pressed
    public static Image2 itemHeight = null; // back
    public static Image2 itemWidth = null;  // back, pressed
    public static Image2 okHeight = null;   // help's OK
    public static Image2 okWidth = null;    // help's OK, pressed
    public static Image2 buttonSize = null; // pause
    public static Image2 logo = null;       // results
}
