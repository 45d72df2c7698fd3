package unnamed;

/**
 * The state and motion that StageActor's types share. Positions are pixels unless a type says
 * otherwise; heading is in degrees and headingSpeed in 1024ths of a pixel per tick.
 */
public abstract class Actor {
    public int tick;
    public short type;
    public int x, y;
    public byte direction;
    public Fighter owner, anchor;
    public int frameDelay, duration;
    public Sprite sprite, sprite2, sprite3;
    public int targetX, targetY, speed, vx, vy, layer, originX, originY, rotationFrame;
    public long startTime;
    public int lifetime;
    public boolean expired, removed;
    public int heading, headingSpeed, homingTurn, headingVx, headingVy;
    // transforms that turn a frame facing +x (even) or +x+y (odd) by 0, 90, 180 and 270 degrees
    private static final int[] ROTATIONS = {0, 5, 3, 6};

    public abstract void disengage();

    /**
     * Aims at (dx, dy) away at speed: vx, vy and duration, the ticks to arrive. With a projectile,
     * that is filled from the actor's point and returned instead.
     */
    public final Projectile launch(int dx, int dy, Projectile p) {
        if (p != null) {
            return launchBetween(dx, dy, p, x, y, x + dx, y + dy);
        }
        duration = ticksFor(dx, dy);
        vx = dx / duration;
        vy = dy / duration;
        return null;
    }

    /**
     * Fills p to fly from (fromX, fromY) by (dx, dy) at speed, landing on (toX, toY).
     */
    public final Projectile launchBetween(int dx, int dy, Projectile p, int fromX, int fromY, int toX, int toY) {
        p.duration = ticksFor(dx, dy);
        p.vx = dx / p.duration;
        p.vy = dy / p.duration;
        p.x = fromX;
        p.y = fromY;
        p.tick = 0;
        p.endX = toX;
        p.endY = toY;
        return p;
    }

    /**
     * Distance over speed, at least 1; speed must not be 0.
     */
    private int ticksFor(int dx, int dy) {
        int n = Entity.distance(dx, dy) / speed;
        return n == 0 ? 1 : n;
    }

    /**
     * Keeps the target point inside the level.
     */
    public final void clampTarget() {
        targetX = Level.inside(targetX, Game.level.width);
        targetY = Level.inside(targetY, Game.level.height);
    }

    /**
     * The nearest of 8 directions, 0 (+x) to 7, clockwise on screen.
     */
    public final int frameForAngle(int angle) {
        return (Rng.normalizeAngle(angle) + 22) / 45 % 8;
    }

    /**
     * Draws direction frame (0 to 7) from a sheet of two frames, straight and diagonal, turned.
     */
    public final void drawRotated(com.silvershield.onepiece.Painter g, Sprite s, int frame, int x, int y) {
        s.draw(frame % 2, x, y, ROTATIONS[frame / 2 % 4], 3, g);
    }

    public final void strike(int power, Fighter target) {
        if (target != null) {
            target.hp -= power;
        }
    }

    /**
     * One tick of homing on the target's mid-height: the heading turns toward it by a turn that
     * grows each tick, and the speed builds up to speed. On arrival, mode 0 strikes; out of time
     * or target, the actor disengages.
     */
    public final void homeIn(Fighter target, int mode) {
        // tick is not advanced here, so it must be advanced by the caller for duration to end the
        // homing.
        if (target == null || tick >= duration) {
            disengage();
            return;
        }
        int dx = target.x - x;
        int dy = target.y - target.height / 2 - y;
        // headingSpeed >> 10 is the step of this tick in pixels, so a target within one step
        // counts as reached; 2048 reaches within 2 px.
        if (Entity.distance(dx, dy) <= headingSpeed >> 10) {
            if (mode == 0) {
                strike(1, target);
            }
            disengage();
            return;
        }
        // homingTurn is never reset here, so the turn limit keeps growing: 2, 4, 6 degrees and so
        // on.
        homingTurn += 2;
        int turn = Rng.normalizeAngle(Rng.angleTo(dx, dy) - heading);
        // Takes the shorter way round: a turn of 350 becomes -10.
        if (turn > 180) {
            turn -= 360;
        }
        if (turn > homingTurn) {
            turn = homingTurn;
        } else if (turn < -homingTurn) {
            turn = -homingTurn;
        }
        heading = Rng.normalizeAngle(heading + turn);
        if (headingSpeed < speed) {
            // Raised in steps of 512 until it reaches speed, so it can end up to 511 above speed.
            headingSpeed += 512;
        }
        headingVx = headingSpeed * Rng.cos(heading) >> 10;
        headingVy = headingSpeed * Rng.sin(heading) >> 10;
        x += headingVx / 1000;
        y += headingVy / 1000;
    }
}
