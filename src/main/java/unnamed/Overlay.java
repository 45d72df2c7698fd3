package unnamed;

/**
 * The effect overlay over the scene; HomingShot switches it off when a drop lands in phase 8.
 */
public final class Overlay {
    public static boolean active;

    /**
     * One flag for the whole game; the last caller wins.
     */
    public static void setActive(boolean on) {
        active = on;
    }
}
