package unnamed;

/**
 * Static sheets that every effect reaches.
 */
public final class Resources {
    /**
     * The sheet of type-79 actors, one frame per variant; Game.init loads it.
     */
    public static Sprite effectSprite;
}
