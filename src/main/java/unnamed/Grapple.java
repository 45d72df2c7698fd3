package unnamed;

import com.silvershield.onepiece.ObjectList;

/**
 * Drags a monster to the point (x, y). Once it arrives, pull turns the grapple into a hold there,
 * in which the monster takes the attacks of path.
 */
public final class Grapple {
    /**
     * The grapple whose point the hold keeps: this one.
     */
    public Grapple target;
    public ObjectList path;
    public boolean released;
    public int x, y;
    private final Monster monster;

    public Grapple(Monster monster, int x, int y, ObjectList path) {
        this.monster = monster;
        this.x = x;
        this.y = y;
        this.path = path;
        // target starts as this grapple, so a hold built from it keeps following this grapple's x
        // and y.
        target = this;
    }

    public final void pull() {
        // Only asks the monster to let go; this grapple itself changes nothing here.
        monster.releaseGrab();
    }
}
