package com.silvershield.onepiece;

import javax.microedition.lcdui.Graphics;

/**
 * The game draws through this wrapper of the lcdui Graphics, with Pictures for images. graphics is
 * open for the camera's translate and the device font.
 */
public final class Painter {
    public final Graphics graphics;

    /**
     * Every method below draws straight through to g, with g's current translate and clip.
     */
    public Painter(Graphics g) {
        graphics = g;
    }

    public final void setColor(int color) {
        graphics.setColor(color);
    }

    public final void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    /**
     * The anchor takes lcdui Graphics anchor bits, for example 3 for HCENTER | VCENTER.
     */
    public final void drawImage(Picture p, int x, int y, int anchor) {
        graphics.drawImage(p.handle, x, y, anchor);
    }

    /**
     * The transform takes lcdui Sprite transform values; the source region is read from p before
     * it is turned.
     */
    public final void drawRegion(Picture p, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        graphics.drawRegion(p.handle, sx, sy, w, h, transform, x, y, anchor);
    }
}
