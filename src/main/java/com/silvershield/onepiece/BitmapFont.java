package com.silvershield.onepiece;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in one colour. The glyph art is missing, so the device font draws it.
 */
public final class BitmapFont {
    private final int color;

    public BitmapFont(int color) {
        this.color = color;
    }

    /**
     * align is 0 left, 1 right or 2 centre on x; y is the top of the text.
     */
    public final void drawText(Painter gfx, String text, int x, int y, int align) {
        // Any align other than 1 or 2 draws left-aligned.
        int anchor = Graphics.LEFT;
        if (align == 1) {
            anchor = Graphics.RIGHT;
        } else if (align == 2) {
            anchor = Graphics.HCENTER;
        }
        gfx.graphics.setColor(color);
        // TOP makes y the top edge of the text, whatever the alignment.
        gfx.graphics.drawString(text, x, y, anchor | Graphics.TOP);
    }

    public final int textWidth(String text) {
        // Measured with the default font, not the font set on the Graphics.
        return Font.getDefaultFont().stringWidth(text);
    }
}
