package unnamed;

/**
 * One picture of a drop or shot.
 */
public final class Frame {
    public com.silvershield.onepiece.Picture image;

    /**
     * The picture is held as given, not copied.
     */
    public Frame(com.silvershield.onepiece.Picture image) {
        this.image = image;
    }
}
