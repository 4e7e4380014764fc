/*
 * Routes all drawing through one MIDP Graphics, which setGraphics must supply before any draw
 * call. Sprite draws place the whole image unscaled at integer-truncated coordinates. drawRotated
 * reduces the angle to one of the four Sprite quarter-turn transforms, and scaleImage builds a new
 * RGB image by bilinear resampling in fixed point.
 */
package dormerix.graphics;

import dormerix.core.Engine;
import dormerix.system.Application;
import dormerix.system.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Software 2D renderer using Java ME MIDP Graphics
public final class Renderer {
    /**
     * Null until setGraphics is called; every draw method dereferences it.
     */
    private static Graphics graphics = null;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static void flush() {
        ((GameCanvas) Application.canvas).flush();
    }

    public static void setColor(int c) {
        graphics.setColor(c);
    }

    public static void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    public static void fillBackgroundRect(int color, int x, int y, int w, int h) {
        // Fills from x at the top of the screen with size w by h in a fixed colour; Game passes
        // full screen extents, and the Graphics clip trims anything past the edge.
        graphics.setColor(4889272);
        graphics.fillRect(x, 0, w, h);
    }

    public static void drawString(String s, int x, int y, int anchor) {
        // Engine.font is set on each call, so text drawn here always uses it.
        graphics.setFont(Engine.font);
        graphics.drawString(s, x, y, anchor);
    }

    public static void setClip(int x, int y, int w, int h) {
        graphics.setClip(x, y, w, h);
    }

    public static void drawImage(Image2 img, int x, int y, int anchor) {
        graphics.drawImage(img.image, x, y, anchor);
    }

    public static void drawImageRegion(Image2 img, int srcX, int srcY, int w, int h, int flip, int dstX, int dstY, int anchor) {
        // Draws with no transform and anchor 0, which MIDP treats as top-left.
        graphics.drawRegion(img.image, srcX, srcY, w, h, 0, dstX, dstY, 0);
    }

    public static Image scaleImage(Image img, int newWidth, int newHeight) {
        // Returns src itself when the size already matches, and null when its pixels can't be
        // read.
        return resample(img, newWidth, newHeight, true);
    }

    public static void drawRotated(Image2 img, float dstX, float dstY, float scaleX, float scaleY, float anchorX, float anchorY, float rotation) {
        if (img == null) return;
        
        // Multiplying by 0 makes the source region the whole image.
        float srcX = img.getWidth() * 0f;
        float srcW = img.getWidth() - srcX;
        float srcY = img.getHeight() * 0f;
        float srcH = img.getHeight() - srcY;
        
        // Truncates toward zero before taking the quarter; e.g. 200 gives 2 and so 180 degrees,
        // and 89 gives 0. An angle of -100 gives -90, which matches no branch, so nothing is
        // drawn.
        rotation = (int) (rotation / 90f) % 4 * 90f; // to its quarter turn
        if (rotation == 0f) {
            graphics.drawRegion(img.image, (int)srcX, (int)srcY, (int)srcW, (int)srcH, Sprite.TRANS_NONE, (int)dstX, (int)dstY, 0);
        } else if (rotation == 90f) {
            graphics.drawRegion(img.image, (int)srcX, (int)srcY, (int)srcW, (int)srcH, Sprite.TRANS_ROT90, (int)dstX, (int)dstY, 0);
        } else if (rotation == 180f) {
            graphics.drawRegion(img.image, (int)srcX, (int)srcY, (int)srcW, (int)srcH, Sprite.TRANS_ROT180, (int)dstX, (int)dstY, 0);
        } else if (rotation == 270f) {
            graphics.drawRegion(img.image, (int)srcX, (int)srcY, (int)srcW, (int)srcH, Sprite.TRANS_ROT270, (int)dstX, (int)dstY, 0);
        }
    }

    public static void drawSprite(Image2 img, float x, float y, float offsetX, float offsetY, float scaleX, float scaleY) {
        if (img == null) return;
        
        float srcX = img.getWidth() * 0f;
        float srcW = img.getWidth() - srcX;
        float srcY = img.getHeight() * 0f;
        float srcH = img.getHeight() - srcY;
        
        // offsetX, offsetY, scaleX and scaleY do not change what is drawn.
        graphics.drawRegion(img.image, (int)srcX, (int)srcY, (int)srcW, (int)srcH, 0, (int)x, (int)y, 0);
    }

    // Bilinear resampling in 12-bit fixed point
    private static Image resample(Image src, int newWidth, int newHeight, boolean higherQuality) {
        int[] dst = new int[newWidth * newHeight];
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        
        if (src.getWidth() == newWidth && src.getHeight() == newHeight) return src;
        
        try {
            src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        } catch (Exception e) {
            return null;
        }
        
        int dstW = newWidth;
        int dstH = newHeight;
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        
        // Source pixels per destination pixel, times 4096. For example, 50 to 100 wide gives 2048,
        // so x 3 maps to 6144: a floor of pixel 1 with a fraction of 2048, blending pixels 1 and 2
        // equally.
        long xRatio = (srcW << 12) / dstW;
        long yRatio = (srcH << 12) / dstH;
        
        for (int x = 0; x < dstW; x++) {
            for (int y = 0; y < dstH; y++) {
                long srcXScaled = x * xRatio;
                long srcYScaled = y * yRatio;
                
                // Dividing and then shifting back clears the fraction, leaving the whole pixel
                // still in 12-bit form.
                long srcXFloor = (srcXScaled / 4096) << 12;
                long srcYFloor = (srcYScaled / 4096) << 12;
                
                long xFrac = srcXScaled - srcXFloor;
                long yFrac = srcYScaled - srcYFloor;
                long xFracInverse = (1 << 12) - xFrac;
                long yFracInverse = (1 << 12) - yFrac;
                
                // At the last column or row, the neighbour is clamped to the same pixel, so edge
                // pixels blend with themselves.
                long srcXPlusOne = srcXFloor + (1 << 12);
                if (srcXPlusOne >= srcW * 4096) srcXPlusOne = srcXFloor;
                
                long srcYPlusOne = srcYFloor + (1 << 12);
                if (srcYPlusOne >= srcH * 4096) srcYPlusOne = srcYFloor;
                
                // Fixed-point x plus fixed-point y times width, divided by 4096, gives the
                // row-major index x + y * srcW.
                long c00B = pixels[(int)((srcXFloor + srcYFloor * srcW) / 4096)] & 255;
                long c00G = pixels[(int)((srcXFloor + srcYFloor * srcW) / 4096)] >> 8 & 255;
                long c00R = pixels[(int)((srcXFloor + srcYFloor * srcW) / 4096)] >> 16 & 255;
                // Alpha comes from the top-left sample only and is shifted arithmetically, so an
                // opaque 0xFF reads as -1.
                long c00A = pixels[(int)((srcXFloor + srcYFloor * srcW) / 4096)] >> 24;
                
                long c10B = pixels[(int)(srcXPlusOne + srcYFloor * srcW) / 4096] & 255;
                long c10G = pixels[(int)(srcXPlusOne + srcYFloor * srcW) / 4096] >> 8 & 255;
                long c10R = pixels[(int)(srcXPlusOne + srcYFloor * srcW) / 4096] >> 16 & 255;
                
                long c11B = pixels[(int)(srcXPlusOne + srcYPlusOne * srcW) / 4096] & 255;
                long c11G = pixels[(int)(srcXPlusOne + srcYPlusOne * srcW) / 4096] >> 8 & 255;
                long c11R = pixels[(int)(srcXPlusOne + srcYPlusOne * srcW) / 4096] >> 16 & 255;
                
                long c01B = pixels[(int)(srcXFloor + srcYPlusOne * srcW) / 4096] & 255;
                long c01G = pixels[(int)(srcXFloor + srcYPlusOne * srcW) / 4096] >> 8 & 255;
                long c01R = pixels[(int)(srcXFloor + srcYPlusOne * srcW) / 4096] >> 16 & 255;
                
                // Each channel is interpolated across x on both rows, then between the rows by
                // yFrac, dividing by 4096 after each weighting.
                int b = (int)((((c00B * xFracInverse + c10B * xFrac) / 4096) * yFracInverse + ((c01B * xFracInverse + c11B * xFrac) / 4096) * yFrac) / 4096);
                int g = (int)((((c00G * xFracInverse + c10G * xFrac) / 4096) * yFracInverse + ((c01G * xFracInverse + c11G * xFrac) / 4096) * yFrac) / 4096);
                int r = (int)((((c00R * xFracInverse + c10R * xFrac) / 4096) * yFracInverse + ((c01R * xFracInverse + c11R * xFrac) / 4096) * yFrac) / 4096);
                int a = (int)c00A;
                
                // a << 24 restores the alpha bits, since -1 << 24 equals 0xFF000000, and adding
                // the channels fills the low 24 bits.
                dst[x + y * dstW] = b + (g << 8) + (r << 16) + (a << 24);
            }
        }
        
        // true makes createRGBImage keep the alpha channel.
        return Image.createRGBImage(dst, newWidth, newHeight, true);
    }
}
