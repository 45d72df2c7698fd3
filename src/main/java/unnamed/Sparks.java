package unnamed;

public final class Sparks {
    /**
     * A type-93 burst at height z above (x, y); kind plus color picks its sprite (variant 0 to 2).
     */
    public static void spawn(int x, int y, int kind, byte color, int z) {
        // y - z lifts the burst z px up the screen.
        Effects.spawn((short) 93, kind + color, x, y - z, (byte) 0, Effects.player);
    }
}
