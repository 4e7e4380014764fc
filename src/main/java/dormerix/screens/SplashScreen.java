/*
 * Draws the splash image with a loading caption, loads the game's resources on the second painted
 * frame, and then waits. Once four seconds have passed and loading is done, it starts the music
 * that fits the current context and closes itself. paint counts frames and does the loading;
 * update tracks time and decides when to leave.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Cannon;
import dormerix.gameplay.GameRenderer;
import dormerix.gameplay.Platform;
import dormerix.gameplay.Star;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Screen {
    
    /** The image used as background of the splash screen */
    private Image2 splashImage=null;
    
    /** Time the splash screen has already been visible */
    private float elapsedTime = 0;
    
    /**
     * Counts calls to paint; it gates both the one-time resource load and the exit in update.
     */
    private int frameCount = 0;
    
    /**
     * Creates a SplashScreen that displays "/menu/splash.png".
     */
    public SplashScreen() {
        splashImage =
                ImageLoader.load("/menu/splash.png");
        elapsedTime=0;
    }
    
    /**
     * Left empty because paint draws the whole screen itself.
     */
    public final void paintBackground() {
    }
    
    public final void paint() {
        if(splashImage!=null) Renderer.drawImage(splashImage, Engine.width/2, Engine.height/2, Graphics.HCENTER|Graphics.VCENTER);
        int lineHeight= Engine.font.getHeight();
        // The loading caption's top sits one and a half lines above the bottom edge; for a height
        // of 320 and 16-pixel lines that is 296.
        TextRenderer.drawString(Engine.textBundle.get(OptionsScreen.language, "TID_LOADING"), areaWidth>>1,Engine.height-lineHeight*3/2, Graphics.HCENTER|Graphics.TOP, 0);
        if(Engine.freeTrial){
            TextRenderer.drawString(Engine.textBundle.get(OptionsScreen.language, "ID_FREE_TRIAL"), areaWidth>>1, lineHeight*5, Graphics.HCENTER|Graphics.TOP, 0);  
        }
        frameCount++;

        // Resources are loaded once the splash has been drawn
        if (frameCount == 2) {
            Engine.loadAssets();
            GameRenderer.loadImages();
            Platform.loadTextures();
            Star.loadSprites();
            Cannon.loadSprites();
            
            dormerix.gameplay.Game.init();
            dormerix.gameplay.Game.reset();
            // The game is prepared and reset but left inactive.
            dormerix.gameplay.Game.active = false;
        }
    }
    
    public final void update(float dt) {
        elapsedTime+=dt;
        // frameCount above 2 means the load on frame 2 has completed, so the screen stays open
        // past four seconds if painting is slow.
        if ((elapsedTime > 4.0f)&&(frameCount>2)) {
            Screen.show(null);
            
            // Without sound support any playing sound is stopped; otherwise music plays only when
            // the music option is on, with the track chosen by whether the main menu is showing.
            if (!((GameApplication) Application.instance).soundSupported) {
                Engine.sound.stop();
            } else if (OptionsScreen.musicOn) {
                if (Engine.isMainMenu())
                    Engine.sound.play("/mainmenu.mid");
                else
                    Engine.sound.play("/galaxy_3.mid");
            }

            Engine.closeScreen();
        }
    }

}
