package unnamed;

/**
 * A streak from (x1, y1) to (x2, y2); both ends move by vx, vy each step.
 */
public final class LineParticle {
    public int x1, y1, x2, y2, kind, frame;
    public boolean thick;
    private int vx, vy;

    public final void set(int x1, int y1, int x2, int y2, int vx, int vy, boolean thick) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.vx = vx;
        this.vy = vy;
        this.thick = thick;
    }

    /**
     * Both ends move alike, so the streak keeps its length and slope. frame counts the steps.
     */
    public final void step() {
        x1 += vx;
        y1 += vy;
        x2 += vx;
        y2 += vy;
        ++frame;
    }
}
