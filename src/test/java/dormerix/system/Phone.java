package dormerix.system;

import dormerix.core.Engine;
import dormerix.screens.MainMenu;
import dormerix.screens.QuitDialog;
import dormerix.ui.Screen;

import java.lang.reflect.Field;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

// Starts the real MIDlet in headless MicroEmulator, in this JVM, and drives its canvas: each test
// holds the canvas, so the frame loop waits and the test runs the frames and the input itself.
public abstract class Phone {
    /**
     * Key codes as the emulated device gives them; the soft keys match Screen's.
     */
    public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static GameCanvas canvas;

    @BeforeClass
    public static void startMidlet() {
        // The system class loader makes the tests and the MIDlet share the same static fields.
        Headless.main(new String[] {"--appclassloader", "system", "-d", "device/device.xml", "dormerix.system.GameApplication"});
        canvas = Application.canvas;
    }

    @Rule
    public TestRule holdCanvas = (base, description) -> new Statement() {
        public void evaluate() throws Throwable {
            synchronized (canvas) {
                base.evaluate();
            }
        }
    };

    public static void frames(int count, int milliseconds) {
        // Each call is one frame of the given length, apart from real time.
        for (int i = 0; i < count; i++) canvas.frame(milliseconds);
    }

    // A key as the phone gives it: the game canvas's key state, then the event
    public static void press(int keyCode) {
        // The key state is recorded first, so getKeyStates sees the key held during the event and
        // in the frames after, until release clears it.
        MIDletBridge.getGameCanvasKeyAccess(canvas).recordKeyPressed(canvas, canvas.getGameAction(keyCode));
        canvas.keyPressed(keyCode);
    }

    public static void release(int keyCode) {
        MIDletBridge.getGameCanvasKeyAccess(canvas).recordKeyReleased(canvas, canvas.getGameAction(keyCode));
    }

    public static void key(int keyCode) {
        press(keyCode);
        release(keyCode);
    }

    public static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    // The main menu, through the quit question when a game runs
    public static MainMenu toMainMenu() {
        // During a game, the quit question is confirmed first.
        if (Engine.state == 4) {
            Screen.show(new QuitDialog());
            key(SOFT_LEFT);
        }
        // Up to ten one-second frames, for the splash or the flow to reach the menu.
        for (int i = 0; i < 10 && !(Screen.current() instanceof MainMenu); i++) canvas.frame(1000);
        assertTrue(Screen.current() instanceof MainMenu);
        return (MainMenu) Screen.current();
    }

    // Play from the main menu: the new game waits for a tap
    public static void startGame() {
        toMainMenu().selectedIndex = 0;
        key(FIRE);
        // One frame, so the game screen is current when the test goes on.
        frames(1, 30);
    }

    // A private field of the program's, for what no public member shows
    public static Object field(Class type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields read are private.
        field.setAccessible(true);
        return field.get(owner);
    }

    public static String text(String key) {
        return Engine.textBundle.get(OptionsScreen.language, key);
    }
}
