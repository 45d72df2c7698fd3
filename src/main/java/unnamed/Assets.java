/*
 * Hands out one shared BitmapFont per text palette, made on first use and cached, and draws text
 * in a palette's colour through it.
 */
package unnamed;

import com.silvershield.onepiece.BitmapFont;

public final class Assets {
    public static com.silvershield.onepiece.Picture markerImage;
    // text colour of each palette (element)
    private static final int[] PALETTE = {0xffffff, 0xff6040, 0x60c0ff, 0x80ff60, 0xffe040};
    private static final BitmapFont[] fonts = new BitmapFont[PALETTE.length];

    public static BitmapFont font(byte palette) {
        // An out-of-range palette, such as 7 or -1, falls back to palette 0 instead of indexing
        // past the array.
        int p = palette < 0 || palette >= PALETTE.length ? 0 : palette;
        if (fonts[p] == null) {
            fonts[p] = new BitmapFont(PALETTE[p]);
        }
        return fonts[p];
    }

    public static void drawText(com.silvershield.onepiece.Painter gfx, String text, int x, int y, int align, byte palette) {
        font(palette).drawText(gfx, text, x, y, align);
    }
}
