package unnamed;

import com.silvershield.onepiece.ObjectList;

/**
 * Keeps the holder on the grapple point while it takes the attacks, one every 10 ticks: each is an
 * actor of that type on the holder and a strike of 1.
 */
public final class Hold {
    private final Grapple target;
    private final Fighter holder;
    private final ObjectList attacks;
    private int next, wait;

    public Hold(Grapple target, Fighter holder, ObjectList attacks) {
        this.target = target;
        this.holder = holder;
        this.attacks = attacks;
    }

    /**
     * true once every attack has landed: the holder is let go.
     */
    public final boolean update() {
        // Pinned on every update, waiting ones too, so the holder cannot drift between attacks.
        holder.x = target.x;
        holder.y = target.y;
        // wait runs 1 to 10, so an attack, or the release, comes on every tenth update.
        if (++wait < 10) {
            return false;
        }
        wait = 0;
        // The release takes one more wait after the last attack. Two attacks let go on update 30;
        // an empty list lets go on update 10.
        if (next >= attacks.size()) {
            return true;
        }
        int type = ((Integer) attacks.get(next++)).intValue();
        Effects.spawnTargeted((short) type, 0, holder.x, holder.y - holder.height / 2, holder.id, holder.side,
                holder.facing, Effects.player);
        // Every attack strikes 1, whatever its type.
        holder.hp -= 1;
        return false;
    }
}
