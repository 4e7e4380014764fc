/*
 * Holds the engine's global state in static fields and drives the flow between screens.
 * Application's first start calls init, which reads the canvas size and input, loads the texts in
 * language 0 and makes the Sound, and then calls startFlow. The frame loop calls startFlow again
 * whenever no screen is current, and the state value picks what comes next: the splash, the main
 * menu over a freshly initialised game, or the game's own start. applyState keeps the music in
 * step with the state and the options.
 */
package dormerix.core;

import dormerix.engine.TextBundleLoader;
import dormerix.graphics.ImageLoader;
import dormerix.screens.MainMenu;
import dormerix.screens.SplashScreen;
import dormerix.state.GameState;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.GameCanvas;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Font;

// The engine's state: the screen size, texts, sound and the flow between splash, main menu and game
public final class Engine {
    /**
     * Resource path of the text bundle, used by both init and reloadTexts.
     */
    private static final String TEXTS = "/gameTexts.EEE";
    /**
     * Set once by init from the canvas. Metrics reads width and height only when its class first
     * loads, so init must run before Metrics is first used.
     */
    public static int width;
    public static int height;
    public static boolean touchEnabled;
    public static boolean freeTrial = true; // this build is the free trial: nothing here unlocks it
    public static Font font = null;
    public static TextBundleLoader textBundle = null;
    public static Sound sound = null;
    public static int state = 0; // 0 start, 3 main menu, 4 in game
    /**
     * Must be set before the state reaches 3, because startFlow and the frame loop call it with no
     * null check.
     */
    public static GameState gameState = null;
    /**
     * A single instance for the whole run; only its save method is reached here, through
     * playerData() and resetSession.
     */
    private static PlayerData playerData = new PlayerData();

    /**
     * Needs Application.canvas to exist, which startApp ensures by creating it first. The texts
     * load as language 0, and reloadTexts later switches them to the saved language.
     */
    public static void init() {
        width = Application.canvas.getWidth();
        height = Application.canvas.getHeight();
        touchEnabled = Application.canvas.hasPointerEvents();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        textBundle = TextBundleLoader.load(TEXTS, 0);
        sound = new Sound();
    }

    // Shows the screen of the state; the frame loop calls it whenever no screen is current
    public static void startFlow() {
        // If the state stayed 0, the next call with no screen current would show another splash.
        if (state == 0) {
            Screen.show(new SplashScreen());
        } else if (state == 3) {
            // gameState.init runs before the menu is shown. applyState comes after it, so the menu
            // track starts because isMainMenu is true in state 3.
            gameState.init();
            Screen.show(new MainMenu());
            applyState();
        } else if (state == 4) {
            // Reached when RestartScreen clears the current screen in game; gameState.start brings
            // the game back.
            gameState.start();
        }
    }

    /**
     * Returns to the main menu at once, taking the same path startFlow takes for state 3.
     */
    public static void closeScreen() {
        state = 3;
        startFlow();
    }

    public static void applyState() {
        // The cast requires Application.instance to be a GameApplication. Every state except 4,
        // the splash included, plays the menu track. Music off or no sound support stops whatever
        // is playing.
        if (((GameApplication) Application.instance).soundSupported && OptionsScreen.musicOn) {
            sound.play(isMainMenu() ? "/mainmenu.mid" : "/galaxy_3.mid");
        } else {
            sound.stop();
        }
    }

    public static void resetSession() {
        playerData().save();
    }

    /**
     * Also true in states 0 and 3; only state 4 counts as in game.
     */
    public static boolean isMainMenu() {
        return state != 4;
    }

    public static void loadAssets() {
        // ImageLoader caches by path and returns null for a missing file, so any of these icons
        // may be null. In that case setSoftKeys leaves that button out.
        Sizes.selectIcon = ImageLoader.load("/menu/select.png");
        Sizes.selectIconPressed = ImageLoader.load("/menu/select_s.png");
        Sizes.backIcon = ImageLoader.load("/menu/back.png");
        Sizes.backIconPressed = ImageLoader.load("/menu/back_s.png");
        // OK reuses the select images, so the same objects back both keys.
        Sizes.okIcon = Sizes.selectIcon;
        Sizes.okIconPressed = Sizes.selectIconPressed;
        Sizes.pauseIcon = ImageLoader.load("/menu/pause.png");
        Sizes.logo = ImageLoader.load("/menu/logo.png");
    }

    public static void reloadTexts() {
        // OptionsScreen.language must be set first, as Wallet.loadOptions does before calling
        // this.
        textBundle = TextBundleLoader.load(TEXTS, OptionsScreen.language);
    }

    public static PlayerData playerData() {
        return playerData;
    }

    public static boolean isLeftPressed() {
        // Bit test on the key-state mask: non-zero while left is held, or if it was pressed since
        // the last read.
        return (Application.canvas.getKeyStates() & GameCanvas.LEFT_PRESSED) != 0;
    }

    public static boolean isRightPressed() {
        return (Application.canvas.getKeyStates() & GameCanvas.RIGHT_PRESSED) != 0;
    }
}
