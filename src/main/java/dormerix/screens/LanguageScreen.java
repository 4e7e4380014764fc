package dormerix.screens;

import dormerix.engine.Engine;
import dormerix.engine.TextBundleLoader;
import dormerix.graphics.Renderer;
import dormerix.system.OptionsScreen;
import dormerix.system.Sizes;

public final class LanguageScreen extends ListScreen {
    
    public final void layout() {
        menuHeight=240;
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
        setBounds(Sizes.padLeft, Sizes.padRight, null, null);
        Engine.textBundle.get(OptionsScreen.language, "ID_SELECT_LANGUAGE");
        selectLanguage(0);
    }
    
    public final void paintBackground() {
        Renderer.setColor(0);
        Renderer.fillRect(0, 0, Engine.width, Engine.height);
    }
    
    public final void selectLanguage(int l) {
        if (l!=0) {
            Engine.textBundle = TextBundleLoader.load("/gameTexts.EEE", l);
        }
        
        OptionsScreen.language=l;
        Engine.reloadTexts();
    }
    
    public final boolean handleCommand(final int command, final boolean longClick) {
        // Commands from 1000 up select a language directly
        if (command >= 1000) {
            selectLanguage(command - 1000);
            return true;
        } else {
            return super.handleCommand(command, longClick);
        }
    }
    
    public final boolean onBack() {
        return false;
    }
    
    public final boolean onConfirm() {
        selectLanguage(selectedIndex);
        return true;
    }

}
