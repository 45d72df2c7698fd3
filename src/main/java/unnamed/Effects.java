package unnamed;

import com.silvershield.onepiece.ObjectList;

/**
 * The live effect actors, and the hero they play around.
 */
public final class Effects {
    public static Player player;
    public static int phase;
    public static ObjectList actors = new ObjectList();

    public static StageActor spawn(short type, int variant, int x, int y, byte direction, Fighter owner) {
        StageActor a = new StageActor(type, (byte) variant, x, y, direction, owner);
        actors.add(a);
        return a;
    }

    /**
     * An actor on the fighter targetId of targetSide; none is shown if that fighter is gone.
     */
    public static StageActor spawnTargeted(short type, int variant, int x, int y, short targetId, byte targetSide,
                                           byte direction, Fighter owner) {
        StageActor a = new StageActor(type, (byte) variant, x, y, targetId, targetSide, direction, owner, 0);
        actors.add(a);
        return a;
    }

    /**
     * Actors spawned during the pass are updated in it too. A removed or expired actor leaves before
     * it is drawn again: its tick is -1 then.
     */
    public static void update() {
        // size() is read again on every pass, so actors added by an update are handled in the same
        // loop.
        for (int i = 0; i < actors.size(); ++i) {
            StageActor a = (StageActor) actors.get(i);
            if (!a.removed && !a.expired) {
                a.update();
            }
            if (a.removed || a.expired) {
                // Stepping i back keeps the next actor from being skipped.
                actors.remove(i);
                --i;
            }
        }
    }

    /**
     * layer -1 lies under the fighters, layer 0 over them.
     */
    public static void render(com.silvershield.onepiece.Painter g, int layer) {
        for (int i = 0; i < actors.size(); ++i) {
            StageActor a = (StageActor) actors.get(i);
            // Actors of any other layer are never drawn.
            if (a.layer == layer) {
                a.render(g);
                a.renderAt(g, a.x, a.y);
            }
        }
    }
}
