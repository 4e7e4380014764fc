package dormerix.system;

import dormerix.core.Engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet's life cycle: the first start makes the canvas, the engine and the frame loop
public abstract class Application extends MIDlet {
    public static Application instance = null;
    public static GameCanvas canvas = null;

    protected void startApp() {
        if (instance == this) return;
        instance = this;
        canvas = new GameCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        Engine.init();
        Engine.startFlow();
        canvas.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
