package unnamed;

/**
 * A beam in flight: it lands on (endX, endY) when tick reaches duration.
 */
public final class Projectile {
    public int x, y, vx, vy, tick, duration, endX, endY, frame;

    /**
     * One velocity step. The owner compares tick with duration.
     */
    public final void step() {
        x += vx;
        y += vy;
        ++tick;
    }
}
