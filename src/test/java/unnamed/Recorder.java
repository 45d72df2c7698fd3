package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import com.silvershield.onepiece.Painter;

/**
 * Graphics that keeps what is drawn: the text, and the point of each picture region.
 */
final class Recorder extends Graphics {
    final List<String> texts = new ArrayList<String>();
    final List<int[]> regions = new ArrayList<int[]>();
    final Painter painter = new Painter(this);

    /**
     * Colour is dropped and only text and each region's drawing point are kept, so tests can check
     * strings and positions, not colour.
     */
    public void setColor(int rgb) {
    }

    public void drawString(String s, int x, int y, int anchor) {
        texts.add(s);
    }

    public void drawRegion(javax.microedition.lcdui.Image src, int sx, int sy, int w, int h, int transform, int x,
                           int y, int anchor) {
        regions.add(new int[]{x, y});
    }
}
