package unnamed;

/**
 * The level's game mode and art style, from the header of /level.txt.
 */
public final class Config {
    /**
     * Set by Game.init from header fields 0 and 1.
     */
    public static int mode;
    public static int style;
}
