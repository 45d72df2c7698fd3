/*
 * A Fighter whose stats, size and route are copied from a Spawn template and whose home is its
 * spawn point. update runs the walk-in after a respawn first and returns until it ends. Otherwise
 * it handles stun, grapples and holds, moves toward or chases its target, and then runs the shared
 * AI, timers, animation, collision and health steps. engage and releaseGrab move it into state 2,
 * which stops that movement. respawn picks a free spot near home and walks the monster in from
 * just outside the player's screen.
 */
package unnamed;

public final class Monster extends Fighter {
    public Monster(short uid, int x, int y, Spawn t) {
        super(uid, x, y);
        createdAt = Game.nowMillis;
        type = 1;
        group = 6;
        level = t.level;
        id = uid;
        appearance = t.appearance;
        this.homeX = x;
        homeY = y;
        this.x = x;
        this.y = y;
        targetX = x;
        targetY = y;
        startX = x;
        startY = y;
        name = t.name;
        hp = t.hp;
        sight = t.hp;
        aggro = t.aggro;
        patrol = t.patrol;
        chance = t.chance;
        mood = 1;
        attackCd = 0;
        width = t.width;
        hitCount = 0;
        // The hit box and height depend on Config.mode; update later returns the hit box to 5 by 5
        // after a walk-in or when speed is above 5.
        if (Config.mode == 4) {
            setHitBox(4, 3);
            height = 100;
        } else if (Config.mode == 6) {
            setHitBox(3, 3);
            height = 26;
        } else {
            setHitBox(5, 5);
            height = 26;
        }

        walkTicks = 60;
        wanderTime = Rng.range(100, 150);
        alertRange = 80;
        maxAge = 3000;
        cooldown = 30;
        idleTicks = 0;
        waitMin = t.waitMin;
        waitMax = t.waitMax;
        setRoute(t.route);
        // initState comes last so that it sees the route and every stat set above.
        initState();
    }

    public final void render(com.silvershield.onepiece.Painter gfx) {
        // In state 4 the shadow is drawn by itself and the body is raised by shadowOffset;
        // otherwise the normal body, shadow and bars are drawn.
        if (state == 4) {
            if (!hidden) {
                gfx.drawImage(Entity.shadowImage, drawX + 1, drawY,
                        3);
                drawAt(gfx, drawX, drawY - shadowOffset);
            }
        } else if (!hidden) {
            drawBody(gfx, 0);
            drawShadow(gfx);
            drawBars(gfx);
        }
    }

    public final void update() {
        checkBounds();
        // walking in from off screen after a respawn
        if (entering) {
            stepMove();
            x += dx;
            y += dy;
            // Once stepMove leaves both deltas at zero, the monster has arrived, so it gets the
            // normal hit box and leaves the walk-in.
            if (dx == 0 && dy == 0) {
                setHitBox(5, 5);
                entering = false;
            }
        } else if (speed > 5) {
            setHitBox(5, 5);
        }
        // Nothing else runs during a walk-in, including AI, timers and health.
        if (entering) {
            return;
        }
        // While stunned, the deltas are cleared so nothing later in this update moves the monster.
        if (stunTicks > 0) {
            --stunTicks;
            dx = 0;
            dy = 0;
        } else if (state != 4) {
            if (grapple != null) {
                if (state != 2) {
                    stepMove();
                }
                if (grapple.released) {
                    grapple = null;
                } else if (Rng.abs(x - targetX) < speed && Rng.abs(y - targetY) < speed) {
                    grapple.pull();
                }
            } else if (state != 2 && state != 3 && hold == null) {
                // If the path is clear and the mode is not 6, it moves straight to its target,
                // then sets the target back to its start point and returns to state 0; otherwise
                // it chases.
                if (!Entity.isBlocked(this) && !Entity.overlapsWall(targetX, targetY, height, width) && Config.mode != 6) {
                    x = targetX;
                    y = targetY;
                    targetX = startX;
                    targetY = startY;
                    dx = 0;
                    dy = 0;
                    if (state != 4) {
                        state = 0;
                    }
                } else {
                    startChase();
                }
            } else if (hold != null && state != 2) {
                state = 2;
            }
            // Terrain is read at the next position, x + dx and y + dy, and only while not in state
            // 2 or 3.
            if (state != 2 && state != 3)
                applyTerrain(Game.level.tileAt(x + dx, y + dy));
        }
        updateLook();
        tickAi();
        super.update();
        updateTimers();
        updateAnim();
        if (Config.mode != 6) {
            updateCollide();
        }

        updateHealth();
    }

    /**
     * State 2 makes update skip the movement and terrain steps while the hold lasts.
     */
    public final void engage(Grapple target, com.silvershield.onepiece.ObjectList attacks) {
        hold = new Hold(target, this, attacks);
        attachGrab();
        state = 2;
    }

    public final void nextRouteStep() {
        // When the index passes the last heading, the route restarts at 0 and the monster returns
        // to state 0.
        if (routeIndex > routeHeadings.length - 1) {
            state = 0;
            routeIndex = 0;
            current = routeTimers[routeIndex];
        } else {
            current = routeHeadings[routeIndex];
        }

    }

    /**
     * The grapple is turned into a hold on the same target and path, and marked released so the
     * next update drops it.
     */
    public final void releaseGrab() {
        if (grapple != null) {
            engage(grapple.target, grapple.path);
            grapple.released = true;
        }

    }

    public final void respawn() {
        int attempts = 0;
        entering = true;
        startX = x;
        startY = y;
        dx = 0;
        dy = 0;
        setHitBox(10, 10);

        // pick a free tile near home, falling back to home itself
        boolean found;
        int tile;
        do {
            targetX = homeX + Rng.spread(48);
            targetY = homeY + Rng.spread(48);
            tile = Game.level.tileAt(targetX, targetY);
            found = tile != 1 && tile != -1;
            // The 16th try gives up and uses home itself, so the loop always ends.
            if (++attempts > 15) {
                found = true;
                targetX = homeX;
                targetY = homeY;
            }
        } while (!found);

        // enter from just outside the screen on either side
        if (Rng.nextInt(2) == 0) {
            x = Effects.player.x - 30;
        } else {
            x = Effects.player.x + com.silvershield.onepiece.Screen.width + 30;
        }

        // The entry x is kept between 0 and the level width.
        if (x < 0) {
            x = 0;
        }

        if (x > Game.level.width) {
            x = Game.level.width;
        }

        y = targetY;
        // If the chosen spot does not overlap a wall, the walk-in is skipped and the monster is
        // placed there at once with the normal hit box.
        if (!Entity.overlapsWall(targetX, targetY, height, width)) {
            entering = false;
            setHitBox(5, 5);
            x = targetX;
            y = targetY;
        }

    }
}
