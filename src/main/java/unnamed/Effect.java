/*
 * Builds a small animation whose look is fixed by the type code given to the constructor: either a
 * set of Particle objects with positions relative to an origin, or a single looping Sprite strip.
 * Callers call setDuration to start the clock, then call update and render repeatedly. update
 * moves or recycles the particles and sets expired once the duration has passed. render draws
 * everything offset by the x and y it receives, and the animation frame is taken from Game.frame
 * or from each particle's age. The same type code picks the branch in the constructor, update and
 * render, so a new type needs matching cases in all three.
 */
package unnamed;

public final class Effect {
    public short effectType;
    /**
     * Only type 2017 changes this after construction, switching it between -1 and 0 in update;
     * types 2018 to 2020 start at -1.
     */
    public byte state;
    public int duration;
    public int offset;
    private int color;
    /**
     * Set by setDuration; update compares Game.nowMillis minus this with duration, so if
     * setDuration is never called both stay 0 and the effect expires on the first update once
     * nowMillis is above 0.
     */
    private long startTime;
    /**
     * Game frames per animation frame; the constructor always sets it to 6 before choosing the
     * type, so this initial 1 never survives construction.
     */
    private byte period = 1;
    private Sprite sprites;
    private Sprite sprites2;
    public boolean expired = false;
    public boolean finished = false;
    public com.silvershield.onepiece.ObjectList frontParticles = new com.silvershield.onepiece.ObjectList();
    private com.silvershield.onepiece.ObjectList particles = new com.silvershield.onepiece.ObjectList();
    public short posX, posY, group;

    public Effect(short type) {
        effectType = type;
        state = 0;
        period = 6;

        switch (effectType) {
            case 1002:
                sprites = new Sprite(110, 5, 5);

                // Each particle records its start point so update can send it back there when its
                // life ends, and the random starting frame keeps the twelve particles out of step
                // with each other.
                for (int i = 0; i < 12; ++i) {
                    Particle p = new Particle(Rng.spread(22), 8 - Rng.nextInt(18));
                    p.frame = Rng.nextInt(sprites.frameCount);
                    p.startX = p.x;
                    p.startY = p.y;
                    p.vx = 0;
                    p.vy = -Rng.range(2, 4);
                    p.life = Rng.range(15, 20);
                    particles.add(p);
                }

                return;
            case 1003:
                sprites = new Sprite(90, 26, 19);
                return;
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                sprites = new Sprite(176, 3, 25, 1);

                for (int i = 0; i < 20; ++i) {
                    // resetParticle picks the frame, the position and the sprite group tied to
                    // this type, but it never sets a velocity, so vy is assigned afterwards.
                    Particle p = new Particle();
                    resetParticle(p);
                    p.vy = -5;
                    particles.add(p);
                }

                return;
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
                // Each of the five types gets its own fill colour; these particles have no sprite,
                // and their group value is later used by render as the side of a filled square.
                if (effectType == 1019) {
                    color = 0xff87aa47;
                } else if (effectType == 1020) {
                    color = 0xffb680a3;
                } else if (effectType == 1021) {
                    color = 0xffe1973f;
                } else if (effectType == 1022) {
                    color = 0xff6f8db1;
                } else if (effectType == 1023) {
                    color = 0xffb42925;
                }

                for (int i = 0; i < 20; ++i) {
                    Particle p = new Particle();
                    p.x = Rng.spread(15);
                    p.y = 10 - Rng.nextInt(40);
                    p.group = 1 + Rng.nextInt(3);
                    p.vy = -4;
                    particles.add(p);
                }
                break;
            case 2008:
                sprites = new Sprite(105, 5, 5);
                for (int i = 0; i < 16; ++i) {
                    Particle p = new Particle();
                    p.frame = Rng.nextInt(sprites.frameCount);
                    // x steps in 8 px columns: for i = 0 to 7 the values are -16, -8, -8, 0, 0, 8,
                    // 8, 16, and i = 8 to 15 repeat the same columns.
                    p.x = -16 + ((i % 8 + 1) / 2 << 3);
                    p.y = 0;
                    if (i % 2 == 1) {
                        p.y = -50;
                    }

                    p.startX = p.x;
                    p.startY = p.y;
                    p.vx = 0;
                    // Odd particles start at y -50 and move down while even ones start at 0 and
                    // move up, so each column carries one particle in each direction.
                    if (i % 2 == 1) {
                        p.vy = 3;
                    } else {
                        p.vy = -3;
                    }

                    p.life = 20;
                    // the second half starts half way through its cycle
                    if (i >= 8) {
                        p.y = -25;
                        p.age = p.life / 2;
                    }

                    particles.add(p);
                }
                return;
            case 2010:
                sprites = new Sprite(105, 5, 5);
                sprites2 = new Sprite(110, 5, 5);
                for (int i = 0; i < 16; ++i) {
                    Particle p = new Particle();
                    // Particles come in pairs that share a column: i = 0 and 1 give -16, i = 2 to
                    // 5 give -8, i = 6 and 7 give 0, and i = 14 and 15 give 16. The even particle
                    // of each pair uses the first sprite and the odd one uses the second.
                    p.x = -16 + ((i / 2 + 1) / 2 << 3);
                    p.y = 0;
                    if (i % 2 == 1) {
                        p.group = 1;
                        p.y = -50;
                        p.frame = Rng.nextInt(sprites2.frameCount);
                    } else {
                        p.group = 0;
                        p.frame = Rng.nextInt(sprites.frameCount);
                    }

                    p.startX = p.x;
                    p.startY = p.y;
                    p.vx = 0;
                    if (i % 2 == 1) {
                        p.vy = 5;
                    } else {
                        p.vy = -5;
                    }

                    p.life = 10;
                    particles.add(p);
                }
                return;
            case 2017:
                // update and render both cycle over frameCount + 1 slots with this period, and
                // offset moves the sprite down by 5 px.
                period = 2;
                offset = 5;
                sprites = new Sprite(180, 32, 63);
                return;
            case 2018:
            case 2019:
            case 2020:
                state = -1;
                period = 3;
                sprites = new Sprite(203, 33, 24);
                return;
            default:
                break;
        }
    }

    /**
     * duration is compared with a difference of Game.nowMillis values, so it is in the same
     * millisecond units.
     */
    public final void setDuration(int d) {
        startTime = Game.nowMillis;
        duration = d;
    }

    public final void render(com.silvershield.onepiece.Painter gfx, int x, int y) {
        switch (effectType) {
            case 1002:
            case 2008:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    // Adding age moves the particle one frame forward per unit of age, for example
                    // with frame 3, age 4 and five frames it draws frame 2.
                    sprites.draw((p.frame + p.age) % sprites.frameCount, x + p.x, y + p.y, 0, 3,
                            gfx);
                }
                return;
            case 1003:
                sprites.draw(Game.frame / period % sprites.frameCount, x, y + offset, 0, 3, gfx);
                return;
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    // Each group uses its own block of five frames, for example type 1012 has
                    // group 3 and draws frames 15 to 19.
                    sprites.draw(p.frame + p.group * 5, x + p.x, y + p.y, 0, 3,
                            gfx);
                }
                return;
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
                gfx.setColor(color);

                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    gfx.fillRect(x + p.x, y + p.y, p.group, p.group);
                }
                break;
            case 2010:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    if (p.group == 0) {
                        sprites.draw((p.frame + p.age) % sprites.frameCount, x + p.x, y + p.y, 0,
                                3, gfx);
                    } else {
                        sprites2.draw((p.frame + p.age) % sprites2.frameCount, x + p.x, y + p.y,
                                0, 3, gfx);
                    }
                }
                return;
            case 2017:
                // one extra slot in the cycle leaves a blank frame
                int frameIndex = Game.frame / period % (sprites.frameCount + 1);
                // For example, with a four-frame sprite and period 2, game frames 0 to 7 draw
                // frames 0 to 3 and game frames 8 and 9 draw nothing.
                if (frameIndex < sprites.frameCount) {
                    sprites.draw(frameIndex, x, y + offset, 0, 33, gfx);
                    return;
                }
                break;
            case 2018:
                // Types 2018, 2019 and 2020 share one strip and each switches between its own two
                // frames (0 and 1, 4 and 5, 2 and 3), changing every three game frames.
                sprites.draw(Game.frame / period % 2, x, y + offset, 0, 3, gfx);
                return;
            case 2019:
                sprites.draw(4 + Game.frame / period % 2, x, y + offset, 0, 3, gfx);
                return;
            case 2020:
                sprites.draw(2 + Game.frame / period % 2, x, y + offset, 0, 3, gfx);
                return;
            default:
                break;
        }

    }

    public final void update() {
        switch (effectType) {
            case 1002:
            case 2008:
            case 2010:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    p.step();
                    // After a particle's age reaches its life, it jumps back to its recorded start
                    // point and restarts from age 0, so the pattern loops until the effect
                    // expires.
                    if (p.age >= p.life) {
                        p.age = 0;
                        p.x = p.startX;
                        p.y = p.startY;
                    }
                }

                break;
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    p.x += p.vx;
                    p.y += p.vy;
                    // Particles rise at their vy until y reaches -90, then resetParticle sends
                    // them back near the origin with a new frame.
                    if (p.y <= -90) {
                        resetParticle(p);
                    }
                }

                break;
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
                for (int i = 0; i < particles.size(); ++i) {
                    Particle p = (Particle) particles.get(i);
                    p.x += p.vx;
                    p.y += p.vy;
                    // Particles that pass -70 are placed back near the origin with a new group, so
                    // each one also gets a new square size.
                    if (p.y <= -70) {
                        p.x = Rng.spread(15);
                        p.y = 10 - Rng.nextInt(40);
                        p.group = 1 + Rng.nextInt(3);
                    }
                }
                break;
            case 2017:
                // During the blank slot of the frame cycle, state switches on every update, so
                // callers can see when one pass of the animation ends.
                if (Game.frame / period % (sprites.frameCount + 1) == sprites.frameCount) {
                    if (state != -1) {
                        state = -1;
                    } else {
                        state = 0;
                    }
                }
                break;
            default:
                break;
        }

        // The strict greater-than means the effect is still live at exactly duration milliseconds.
        if (Game.nowMillis - startTime > duration) {
            expired = true;
        }
    }

    /**
     * Only the 1010 to 1014 types use this method; it picks a new frame and position and sets the
     * group that render multiplies by 5 to select that type's block of frames.
     */
    private Particle resetParticle(Particle p) {
        p.frame = Rng.nextInt(5);
        p.x = Rng.spread(15);
        p.y = 10 - Rng.nextInt(40);
        if (effectType == 1010) {
            p.group = 0;
        } else if (effectType == 1011) {
            p.group = 1;
        } else if (effectType == 1012) {
            p.group = 3;
        } else if (effectType == 1013) {
            p.group = 2;
        } else if (effectType == 1014) {
            p.group = 4;
        }
        return p;
    }
}
