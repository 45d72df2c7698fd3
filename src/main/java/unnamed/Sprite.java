package unnamed;

import com.silvershield.onepiece.Painter;
import com.silvershield.onepiece.Picture;

import javax.microedition.lcdui.Image;

/**
 * A sheet of equal frames, read row by row. The art is /<id>.png; where none ships, a blank sheet
 * of 5 x 5 frames stands in, enough for the highest frame the effects draw (24).
 */
public final class Sprite {
    public Picture image;
    private Picture blended;
    public int frameWidth, frameHeight, frameCount;
    private int columns;

    public Sprite(int id, int frameWidth, int frameHeight) {
        this(id, frameWidth, frameHeight, 0);
    }

    /**
     * blend 1 also keeps a half-alpha copy of the sheet for drawBlended.
     */
    public Sprite(int id, int frameWidth, int frameHeight, int blend) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // The placeholder is 5 x 5 frames, so frames 0 to 24 stay drawable without art.
        image = load(String.valueOf(id), frameWidth * 5, frameHeight * 5);
        // Only whole frames count. A partial strip at the right or bottom is never drawn.
        columns = image.handle.getWidth() / frameWidth;
        frameCount = columns * (image.handle.getHeight() / frameHeight);
        if (blend == 1) {
            int w = image.handle.getWidth();
            int h = image.handle.getHeight();
            int[] rgb = new int[w * h];
            image.handle.getRGB(rgb, 0, w, 0, 0, w, h);
            for (int i = 0; i < rgb.length; ++i) {
                // Halves alpha and keeps RGB: >>> 25 takes the alpha byte and divides it by 2, and
                // << 24 puts it back. 0xff336699 becomes 0x7f336699.
                rgb[i] = (rgb[i] >>> 25) << 24 | rgb[i] & 0xffffff;
            }
            // Made only for blend 1.
            blended = new Picture(Image.createRGBImage(rgb, w, h, true));
        }
    }

    /**
     * /<name>.png, or a blank w x h placeholder when the art is missing.
     */
    public static Picture load(String name, int w, int h) {
        try {
            // A missing resource makes createImage throw IOException, the one failure caught here.
            return new Picture(Image.createImage("/" + name + ".png"));
        } catch (java.io.IOException e) {
            // Image.createImage(w, h) gives a blank mutable image.
            return new Picture(Image.createImage(w, h));
        }
    }

    /**
     * transform is the MIDP one (0 none, 2 mirror). A frame outside the sheet draws nothing.
     */
    public final void draw(int frame, int x, int y, int transform, int anchor, Painter gfx) {
        drawFrom(image, frame, x, y, transform, anchor, gfx);
    }

    public final void drawBlended(int frame, int x, int y, int transform, int anchor, Painter gfx) {
        drawFrom(blended, frame, x, y, transform, anchor, gfx);
    }

    private void drawFrom(Picture sheet, int frame, int x, int y, int transform, int anchor, Painter gfx) {
        // Out-of-range frames draw nothing. With 5 columns, frame 7 is column 2 of row 1.
        if (frame >= 0 && frame < frameCount) {
            gfx.drawRegion(sheet, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth,
                    frameHeight, transform, x, y, anchor);
        }
    }
}
