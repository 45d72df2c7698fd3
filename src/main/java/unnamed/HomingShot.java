/*
 * A projectile entity that first flies a set number of steps from its spawn point and then, once a
 * target is assigned, flies straight at that target and is marked dead on arrival. The first
 * constructor throws it upward on an arc, with gravity added on each step. The second splits a
 * straight line to an aim point into equal steps. update moves it, starts the homing flight when
 * the launch steps run out, counts down the dying phase started by die, and ends the shot after 60
 * seconds. render draws the frame chosen by type, changing its width when flap makes it wobble.
 */
package unnamed;

public final class HomingShot extends Entity {
    private long spawnTime;
    /**
     * steps counts the remaining launch moves, ticks and stepCount count the homing flight, and
     * frameCounter counts dying updates.
     */
    private int lifetime, ticks, steps, stepCount, frameCounter;
    private byte kind;
    public int value;
    private boolean moving;
    public static Frame deathSprite;

    public HomingShot(short uid, byte type, String label, int x, int y, short spriteVariant, byte elem) {
        id = uid;
        this.type = type;
        name = label;
        // keep the spawn point 48 px inside the level
        if (x < 48) {
            x = 48;
        }
        // For example, in a level 500 px wide a spawn x of 480 becomes 452.
        if (x > Game.level.width - 48) {
            x = Game.level.width - 48;
        }
        if (y < 48) {
            y = 48;
        }
        if (y > Game.level.height - 48) {
            y = Game.level.height - 48;
        }
        this.x = x;
        this.y = y;
        variant = spriteVariant;
        palette = elem;
        // -1 marks the size as not yet known; render reads the real image size on its first draw.
        width = -1;
        height = -1;
        dx = Rng.signedRange(1, 5);
        // kind 0 is an arc: dy starts negative and update adds 2 after each step, so with dy = -6
        // the y moves are -6, -4, -2, 0, 2.
        dy = -Rng.range(3, 10);
        steps = Rng.range(5, 12);
        // Step size for the homing flight that update plans after the launch steps run out.
        speed = 16;
        wobbleStep = 4;
        spawnTime = Game.nowMillis;
        // Compared in update with whole seconds since spawnTime.
        lifetime = 60;
        dying = false;
        kind = 0;
    }

    public HomingShot(short uid, byte type, String label, int x, int y, short spriteVariant, byte elem, int aimX,
                      int aimY) {
        id = uid;
        this.type = type;
        name = label;
        if (x < 48) {
            x = 48;
        }
        if (x > Game.level.width - 48) {
            x = Game.level.width - 48;
        }
        if (y < 48) {
            y = 48;
        }
        if (y > Game.level.height - 48) {
            y = Game.level.height - 48;
        }
        this.x = x;
        this.y = y;
        variant = spriteVariant;
        palette = elem;
        speed = 8;
        spawnTime = Game.nowMillis;
        lifetime = 60;
        dying = false;
        kind = 1;
        // split the straight path to the aim point into equal steps
        int deltaY = aimY - y;
        int deltaX = aimX - x;
        // A zero delta on either axis is changed to 1, so the path always has some length along
        // both axes.
        if (deltaY == 0) {
            deltaY = 1;
        }

        if (deltaX == 0) {
            deltaX = 1;
        }

        // For example, if distance gives 100 with speed 8, there are 12 steps, stepX = 100 / 12 =
        // 8, and the truncation leaves the shot 4 px short after 12 steps.
        int stepTotal = distance(deltaX, deltaY) / this.speed;
        if (stepTotal == 0) {
            stepTotal = 1;
        }

        int stepX = deltaX / stepTotal;
        int stepY = deltaY / stepTotal;
        if (Rng.abs(stepX) > Rng.abs(deltaX)) {
            stepX = deltaX;
        }

        if (Rng.abs(stepY) > Rng.abs(deltaY)) {
            stepY = deltaY;
        }

        // kind 1 gets no gravity in update, so the shot moves in a straight line for these steps.
        this.steps = stepTotal;
        this.dx = stepX;
        this.dy = stepY;
    }

    public final void render(com.silvershield.onepiece.Painter gfx) {
        Frame f = getFrame();
        if (f.image != null) {
            // Because height starts at -1, the image size is read only on the first draw that has
            // an image.
            if (height < 0) {
                width = com.silvershield.onepiece.ImageUtil.widthOf(f.image.handle);
                height = com.silvershield.onepiece.ImageUtil.heightOf(f.image.handle);
            }
            // The marker appears only after the launch steps are used up, and it rises and falls
            // with the wobble.
            if (steps <= 0) {
                gfx.drawImage(Assets.markerImage, x, y - wobble / 10 - 4, 33);
            }
            // For example, a wobble of -37 gives -3, so the drawn region is 3 px narrower than the
            // image.
            if (wobble / 10 != 0) {
                gfx.drawRegion(f.image, 0, 0, width + wobble / 10, height, 0, x, y, 33);
            } else {
                gfx.drawImage(f.image, x, y, 33);
            }
        }
        if (Settings.labelMode == 1) {
            renderLabel(gfx, (byte) (type == 3 ? palette : 0), 0);
        }
    }

    public final void renderLabel(com.silvershield.onepiece.Painter gfx, byte tint, int mode) {
        if (mode == 0) {
            // Places the name above the sprite, raised by zOffset and by width, plus 18 px.
            Assets.font(palette).drawText(gfx, name, x, y - zOffset - width - 18, 2);
        }
    }

    /**
     * Returns null for any type that has no frame table here.
     */
    public final Frame getFrame() {
        if (type == 99) {
            return deathSprite;
        }
        if (type == 3) {
            return Sprites.findFrame(variant, Sprites.walkFrames, (short) 3000);
        } else if (type == 4) {
            return Sprites.findFrame(variant, Sprites.fireFrames, (short) 2000);
        } else if (type == 5) {
            return Sprites.findFrame(variant, Sprites.hitFrames, (short) 6000);
        } else {
            return type == 7 ? Sprites.findFrame(variant, Sprites.dieFrames, (short) 6500) : null;
        }
    }

    public final void renderOverlay(com.silvershield.onepiece.Painter gfx, int panelLeft, int panelBottom) {
        Assets.drawText(gfx, name, panelLeft + 48, 4, 1, palette);
    }

    public final void update() {
        if (dead) {
            return;
        }
        if (steps > 0) {
            x += dx;
            y += dy;
            if (kind == 0) {
                dy += 2;
            }

            --steps;
        }
        // steps stays at 0 after the launch, so this runs on every update while the phase is 8,
        // not just once.
        if (steps == 0 && Effects.phase == 8) {
            Overlay.setActive(false);
        }
        if (moving) {
            ++ticks;
            x += dx;
            y += dy;
            if (ticks >= stepCount) {
                dead = true;
            }
        } else if (steps <= 0 && target != null) {
            // aim at the middle of the target and fly there in equal steps
            targetX = target.x;
            // The aim point is raised by half the target's width; because moving becomes true, the
            // path is planned only once and later target movement is ignored.
            targetY = target.y - target.width / 2;
            int deltaX = targetX - x;
            if (deltaX == 0) {
                deltaX = 1;
            }

            int deltaY = targetY - y;
            if (deltaY == 0) {
                deltaY = 1;
            }

            int stepTotal = distance(deltaX, deltaY) / speed;
            if (stepTotal == 0) {
                stepTotal = 1;
            }

            dx = deltaX / stepTotal;
            dy = deltaY / stepTotal;
            if (Rng.abs(dx) > Rng.abs(deltaX)) {
                dx = deltaX;
            }

            if (Rng.abs(dy) > Rng.abs(deltaY)) {
                dy = deltaY;
            }

            ticks = 0;
            // The extra step lets the shot finish at or just past the aim point, for example 5
            // planned steps give 6 moving updates before dead is set.
            stepCount = stepTotal + 1;
            steps = 0;
            moving = true;
        }
        if (dying) {
            ++frameCounter;
            // After 41 updates the dying flag clears and the shot is dead, so it is reported once.
            if (frameCounter > 40) {
                dying = false;
                dead = true;
                frameCounter = 0;
            }
        }

        // Integer division by 1000 means the shot dies once 60 full seconds have passed since
        // spawn.
        if ((Game.nowMillis - spawnTime) / 1000L >= lifetime) {
            dead = true;
        }

        if (Config.mode == 4) {
            flap();
        }
    }

    /**
     * Each call may randomly reverse the wobble direction, then forces it down once the wobble is
     * above 0 and up once it falls below -50, spawning sparks at that lower turn.
     */
    public final void flap() {
        if (Rng.nextInt(40) == 0) {
            if (Rng.nextInt(2) == 0) {
                wobbleStep = 4;
            } else {
                wobbleStep = -4;
            }
        }

        if (wobble > 0) {
            if (wobbleStep > 0) {
                wobbleStep = -4;
            }
        } else if (wobble < -50) {
            if (wobbleStep < 0) {
                wobbleStep = 4;
                if (state == 1) {
                    Sparks.spawn(x, y, 0, (byte) (shade == 0 ? 2 : 0), 0);
                } else {
                    Sparks.spawn(x, y, 1, (byte) 0, 0);
                }
            }
        }
        wobble += wobbleStep;
    }

    public final void onDestroy() {
        die(2);
    }

    public final void die(int cause) {
        // Only the first call reports, because later calls find dying or dead already set.
        if (!dying && !dead) {
            Reporter.get().report(id, type);
            dying = true;
        }
    }
}
