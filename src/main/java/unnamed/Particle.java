package unnamed;

/**
 * A point of an effect. life is the age at which its owner drops or restarts it.
 */
public final class Particle {
    public int x, y, vx, vy, age, life, frame, mode, group, startX, startY, baseY;
    public Sprite sprite;

    public Particle() {
    }

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * age grows here but life is never checked; the owner compares them.
     */
    public final void step() {
        x += vx;
        y += vy;
        ++age;
    }
}
