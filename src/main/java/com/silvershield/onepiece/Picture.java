package com.silvershield.onepiece;

import javax.microedition.lcdui.Image;

/**
 * An image as the game holds it; handle is the lcdui image that Painter draws.
 */
public final class Picture {
    public final Image handle;

    /**
     * The image is kept as given and never copied.
     */
    public Picture(Image handle) {
        this.handle = handle;
    }
}
