/*
 * Shows a wrapped message centred vertically on a full-screen opaque screen, with an optional icon
 * drawn just below the last text line. The constructor wraps the text to the screen width and
 * loads numbered PNG frames for the icon. Painting uses only the first frame.
 */
package dormerix.screens;

import dormerix.core.Engine;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.system.Sizes;
import dormerix.ui.Screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class MessageScreen extends Screen {
    private Vector lines= new Vector();
    private Image2 icon;
    private Image2[] frames;
    private int frameIndex=0;
    
	public MessageScreen(final String title, final String message, final int time, final String textureName, final int frameCount) {
    	transparent=false;
        focusable=false;
    	areaWidth=Engine.width;
    	areaHeight=Engine.height; 
        // Wrapped lines are the only text kept; paint reads them from this Vector.
        lines=TextRenderer.wrap(message, "+", areaWidth, 0);
        setSoftKeys(Sizes.selectIcon, Sizes.selectIconPressed, Sizes.backIcon, Sizes.backIconPressed);
        frames= new Image2[frameCount];
        String fileName;
        boolean ok=true;
        try{
            // Frames are named by appending the index, e.g. "star" with a count of 3 gives
            // star0.png, star1.png and star2.png.
            for(int i=0;i<frameCount;++i){
                fileName=textureName+i+".png";
                frames[i]=ImageLoader.load(fileName);
            }
        }
    	catch (Exception e) {
		}
        for(int i=0;i<frameCount;++i) if(frames[i]==null){ok=false;break;}
        // With any frame missing, the animation falls back to one image loaded from the "0" file.
        if(!ok){
            frames = new Image2[1];
            frames[0]=ImageLoader.load(textureName+"0.png");
        }
	}
    
    public final void layout() {
    }
        
    public void paint() {
        if(frames!=null&&frames.length>0) icon=frames[0];
        int lineHeight= Engine.font.getHeight();
        // Centres the text block and icon together; for height 320, 3 lines of 20 pixels and a
        // 40-pixel icon, top = (320-60-40)/2 = 110.
        int top=(areaHeight-lineHeight*lines.size()-(icon!=null?icon.getHeight():0))/2;
        int y=0;
        for(int i=0;i<lines.size();++i){
        	y=i*lineHeight+top;
            TextRenderer.drawString((String)lines.elementAt(i), areaWidth>>1, y, Graphics.HCENTER|Graphics.TOP, 0);
        }
        // y holds the last line's top, so the icon starts one line below it, at 170 in the example
        // above.
        if(icon!=null) Renderer.drawImage(icon, areaWidth>>1, y+lineHeight, Graphics.HCENTER|Graphics.TOP);
    }

    public final void paintBackground() {
        needsLayout = false;
    }
}
