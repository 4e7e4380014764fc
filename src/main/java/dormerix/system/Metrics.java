package dormerix.system;

import dormerix.core.Engine;

// The place of the dialog panel, from the screen size
public final class Metrics {
    public static int margin = Engine.width / 20;
    public static int panelTop = Engine.height / 8;
    public static int panelHeight = Engine.height * 5 / 8;
}
