package unnamed;

/**
 * Static options, one set for the whole game.
 */
public final class Settings {
    /**
     * 1 shows the labels of drops and shots.
     */
    public static int labelMode = 1;
}
