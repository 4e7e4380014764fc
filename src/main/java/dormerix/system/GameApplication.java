/*
 * Checks at construction whether the MMAPI classes exist, records the answer in soundSupported,
 * and installs GameLogic as the engine's game state before startApp runs.
 */
package dormerix.system;

import dormerix.core.Engine;
import dormerix.gameplay.GameLogic;

// The Dormerix MIDlet
public final class GameApplication extends Application {
    public boolean soundSupported;

    public GameApplication() {
        try {
            Class.forName("javax.microedition.media.Manager");
            soundSupported = true;
        } catch (ClassNotFoundException e) {
            soundSupported = false;
        }
        Engine.gameState = new GameLogic();
    }
}
