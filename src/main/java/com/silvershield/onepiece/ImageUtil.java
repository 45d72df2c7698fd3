/*
 * Reads the pixel width or height of an lcdui Image for callers.
 */
package com.silvershield.onepiece;

import javax.microedition.lcdui.Image;

public final class ImageUtil {
    public static int widthOf(Image handle) {
        return handle.getWidth();
    }

    public static int heightOf(Image handle) {
        return handle.getHeight();
    }
}
