package unnamed;

import com.silvershield.onepiece.Painter;

/**
 * The hero or a monster. Each tick the AI picks a rest point (a route walk, or the hero when
 * chasing) and sets the target to the next step of speed toward it; drawX, drawY is where it is
 * drawn.
 */
public class Fighter extends Entity {
    public byte side, facing;
    public int hp, maxHp, altitude, restX, restY, homeX, homeY, startX, startY, drawX, drawY;
    public boolean held, hidden, entering, aggro;
    public long createdAt;
    public int group, level, appearance, sight, patrol, chance, mood, attackCd, hitCount, walkTicks, wanderTime,
            alertRange, maxAge, cooldown, idleTicks, waitMin, waitMax, stunTicks, shadowOffset;
    public Grapple grapple;
    public Hold hold;
    /**
     * The route: headings of the walks from home, then the rest time after it; current is the
     * heading or rest time of the present step.
     */
    public int[] routeHeadings, routeTimers;
    public int routeIndex, current;
    private Sprite sprite;
    private int hitWidth, hitHeight, animFrame;

    /**
     * Defaults to a monster (side 1) of speed 4 and size 16 x 26.
     */
    public Fighter(short uid, int x, int y) {
        id = uid;
        this.x = x;
        this.y = y;
        side = 1;
        speed = 4;
        width = 16;
        height = 26;
    }

    public final boolean isDefeated() {
        return hp <= 0;
    }

    /**
     * The hero for side 0, else the monster of that id; null when none is.
     */
    public static Fighter find(int id, byte side) {
        if (side == 0) {
            return Effects.player != null && Effects.player.id == id ? Effects.player : null;
        }
        for (int i = 0; i < Game.monsters.size(); ++i) {
            Fighter f = (Fighter) Game.monsters.get(i);
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    public final void setHitBox(int w, int h) {
        hitWidth = w;
        hitHeight = h;
    }

    public final void setRoute(int[] route) {
        routeHeadings = route;
        // One rest time, drawn once from waitMin to waitMax.
        routeTimers = new int[]{Rng.range(waitMin, waitMax)};
    }

    /**
     * Fresh, standing and at rest at home: at birth and on a respawn.
     */
    public final void initState() {
        state = 0;
        hidden = false;
        held = false;
        hold = null;
        grapple = null;
        shadowOffset = 0;
        // The full bar is the hp held on entry, so hp must be set before this is called.
        maxHp = hp;
        restX = homeX;
        restY = homeY;
        routeIndex = 0;
        // The sprite is made once and kept through respawns.
        if (sprite == null) {
            sprite = new Sprite(appearance, width, height);
        }
    }

    public final void checkBounds() {
        x = Level.inside(x, Game.level.width);
        y = Level.inside(y, Game.level.height);
    }

    /**
     * dx, dy: a step of at most speed toward the target point.
     */
    public final void stepMove() {
        dx = clampStep(targetX - x);
        dy = clampStep(targetY - y);
    }

    private int clampStep(int d) {
        // For example, with speed 4 a gap of 10 gives 4, and a gap of -2 gives -2.
        return d > speed ? speed : d < -speed ? -speed : d;
    }

    public final void startChase() {
        state = 1;
        stepMove();
    }

    /**
     * A wall or the level's edge stops the step; water halves it.
     */
    public final void applyTerrain(int tile) {
        if (tile == 1 || tile == -1) {
            dx = 0;
            dy = 0;
        } else if (tile == 2) {
            dx /= 2;
            dy /= 2;
        }
    }

    public final void updateLook() {
        if (dx < 0) {
            facing = 0;
        } else if (dx > 0) {
            facing = 2;
        }
    }

    /**
     * Monster steps its route here.
     */
    public void nextRouteStep() {
    }

    /**
     * Order matters: defeat, then hold, then grapple, each ending the tick before the wander and
     * the chase.
     */
    public final void tickAi() {
        // a defeated fighter thinks no more until it respawns
        if (state == 4) {
            return;
        }
        if (hold != null) {
            // The hold ends when update returns true, leaving the fighter free and standing.
            if (hold.update()) {
                hold = null;
                held = false;
                state = 0;
            }
            return;
        }
        if (grapple != null) {
            // While grappled, the fighter aims at the grapple's point and nothing else.
            targetX = grapple.x;
            targetY = grapple.y;
            return;
        }
        if (--wanderTime <= 0) {
            // Walking is assumed; nextRouteStep sets state 0 for a rest step, and current is then
            // the rest time in ticks.
            state = 1;
            nextRouteStep();
            if (state == 0) {
                wanderTime = current;
            } else {
                // a walk to a point inside patrol of home, in the step's heading
                int reach = Rng.nextInt(patrol + 1);
                restX = homeX + reach * Rng.cos(current) / 1000;
                restY = homeY + reach * Rng.sin(current) / 1000;
                wanderTime = walkTicks;
                ++routeIndex;
            }
        }
        Player hero = Effects.player;
        // Within alertRange the hero replaces the route's rest point for this tick only.
        if (aggro && hero != null && distance(hero.x - x, hero.y - y) < alertRange) {
            restX = hero.x;
            restY = hero.y;
        }
        // The target is one clamped step from where the fighter stands, not the rest point itself.
        targetX = x + clampStep(restX - x);
        targetY = y + clampStep(restY - y);
    }

    public void update() {
        x += dx;
        y += dy;
        drawX = x;
        // altitude lifts only the drawn point; y stays on the ground.
        drawY = y - altitude;
    }

    public final void updateTimers() {
        if (attackCd > 0) {
            --attackCd;
        }
    }

    public final void updateAnim() {
        if (dx != 0 || dy != 0) {
            // Counts only while moving, so a still fighter holds its frame.
            ++animFrame;
        }
    }

    /**
     * Touching the hero flashes a hit on it, at most once per cooldown.
     */
    public final void updateCollide() {
        Fighter hero = Effects.player;
        // Two boxes touch when the gap between their points is under the sum of both hit sizes.
        if (attackCd == 0 && Rng.abs(hero.x - x) < hitWidth + hero.hitWidth
                && Rng.abs(hero.y - y) < hitHeight + hero.hitHeight) {
            attackCd = cooldown;
            ++hitCount;
            // Effect type 8 is shown at the hero's mid-height.
            Effects.spawn((short) 8, 0, hero.x, hero.y - hero.height / 2, facing, this);
        }
    }

    /**
     * A defeated fighter (state 4) rises off its shadow and is hidden until it respawns.
     */
    public final void updateHealth() {
        if (state == 4) {
            // shadowOffset counts ticks after defeat; the fighter is hidden from the 21st.
            if (++shadowOffset > 20) {
                hidden = true;
            }
        } else if (isDefeated()) {
            state = 4;
            shadowOffset = 0;
            // The step is cleared so a defeated fighter stops where it fell.
            dx = 0;
            dy = 0;
        }
    }

    public final void attachGrab() {
        held = true;
        dx = 0;
        dy = 0;
    }

    public final void drawAt(Painter gfx, int px, int py) {
        // Four frames, each held for 4 moving ticks. Anchor 33 is HCENTER | BOTTOM, so (px, py) is
        // the feet.
        sprite.draw(animFrame / 4 % 4, px, py, facing, 33, gfx);
    }

    public final void drawBody(Painter gfx, int lift) {
        drawAt(gfx, drawX, drawY - lift);
    }

    public final void drawShadow(Painter gfx) {
        // Drawn at y, not drawY, so the shadow stays on the ground under a lifted fighter.
        gfx.drawImage(Entity.shadowImage, drawX, y, 3);
    }

    /**
     * hp over max hp, above the head.
     */
    public final void drawBars(Painter gfx) {
        gfx.setColor(0x400000);
        gfx.fillRect(drawX - 10, drawY - height - 6, 20, 3);
        gfx.setColor(0xe02020);
        // hp 15 of 60 gives a 5 px bar; at or below 0 the bar is empty.
        gfx.fillRect(drawX - 10, drawY - height - 6, hp <= 0 ? 0 : 20 * hp / maxHp, 3);
    }
}
