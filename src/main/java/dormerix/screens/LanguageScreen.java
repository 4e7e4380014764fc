/*
 * Presents a list of five language names and switches the game's text to the chosen one, either
 * from the list cursor or from a numeric command. Choosing a language stores its index in the
 * options and asks the engine to reload its texts. The constructor starts on index 0.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.engine.TextBundleLoader;
import dormerix.graphics.Renderer;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;

public final class LanguageScreen extends ListScreen {
    
    public final void layout() {
        menuHeight=240;
        // Pins the 240-pixel list 40 pixels above the bottom edge; on a 320-pixel-tall display
        // areaY is 320-40-240 = 40.
        areaY=(Engine.height- 40)-menuHeight;
        areaX=0;
        areaWidth=Engine.width;
        areaHeight=menuHeight;
    }
    
    public LanguageScreen() {
        needsLayout = false;
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_ENG"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_GER"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_FRA"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_ITA"));
        addItem(Engine.textBundle.get(OptionsScreen.language, "TID_SPA"));
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, null, null);
        Engine.textBundle.get(OptionsScreen.language, "ID_SELECT_LANGUAGE");
        // Puts index 0 in effect as soon as the screen is built.
        selectLanguage(0);
    }
    
    public final void paintBackground() {
        Renderer.setColor(0);
        Renderer.fillRect(0, 0, Engine.width, Engine.height);
    }
    
    /**
     * Index 0 keeps the current bundle; any other index first loads that language's bundle from
     * "/gameTexts.EEE". The stored index and the engine text reload happen in both cases.
     */
    public final void selectLanguage(int l) {
        if (l!=0) {
            Engine.textBundle = TextBundleLoader.load("/gameTexts.EEE", l);
        }
        
        OptionsScreen.language=l;
        Engine.reloadTexts();
    }
    
    public final boolean onKey(final int command, final boolean down) {
        // Commands from 1000 up select a language directly
        if (command >= 1000) {
            selectLanguage(command - 1000);
            return true;
        } else {
            return super.onKey(command, down);
        }
    }
    
    public final boolean onBackPressed() {
        return false;
    }
    
    public final boolean onConfirm() {
        // The cursor index maps directly to a language index, so it relies on the order in which
        // the constructor added the items.
        selectLanguage(selectedIndex);
        return true;
    }

}
