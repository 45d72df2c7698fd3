/*
 * Checks Monster behaviour on a fresh world: jumping straight to a clear target or walking when a
 * wall blocks, respawning onto a free tile near home and walking in, being dragged by a server
 * grab and held through each attack, rising and hiding once defeated, and drops and aimed shots
 * flying.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class FighterTest {
    private Monster crab;

    @Before
    public void setUp() throws Exception {
        Device.world();
        // The hero stands far to the right, so monsters in these tests are west of it.
        Effects.player.x = 400;
        Effects.player.y = 300;
        crab = new Monster((short) 1, 100, 150, Game.spawns[0]);
        Game.monsters.add(crab);
    }

    @Test
    public void jumpsToAClearTargetAndWalksWhenAWallIsInTheWay() {
        crab.targetX = 140;
        crab.targetY = 150;
        // With nothing in between, the monster reaches the target in a single update.
        crab.update();
        assertEquals(140, crab.x);
        // the wall of column 20 (x 320 to 335) stands between
        crab.x = 300;
        crab.targetX = 360;
        crab.update();
        // Blocked, it moves only one step of speed and enters state 1.
        assertEquals(300 + crab.speed, crab.x);
        assertEquals(1, crab.state);
    }

    @Test
    public void respawnPicksAFreeTileNearHomeAndWalksInFromOffScreen() {
        // free tiles only under walls, so the box always touches one and the monster walks in
        String[] rows = new String[12];
        // Odd rows are free between wall columns 0 and 11, even rows are all wall; 12 tiles of 16
        // px make the level 192 px wide.
        for (int r = 0; r < 12; ++r) {
            rows[r] = r % 2 == 1 ? "100000000001" : "111111111111";
        }
        Game.level = new Level(rows);
        Monster m = new Monster((short) 2, 96, 88, Game.spawns[0]);
        m.respawn();
        assertTrue(m.entering);
        assertEquals(0, Game.level.tileAt(m.targetX, m.targetY));
        // The chosen tile lies within 48 px, three tiles, of home (96, 88).
        assertTrue(Rng.abs(m.targetX - 96) <= 48 && Rng.abs(m.targetY - 88) <= 48);
        // The hero sits right of the level, so the monster starts at x 192, the level width.
        assertEquals("from the right of the hero, held at the edge", Game.level.width, m.x);
        int tx = m.targetX;
        int ty = m.targetY;
        for (int i = 0; i < 60 && m.entering; ++i) {
            m.update();
        }
        assertFalse(m.entering);
        assertEquals(tx, m.x);
        assertEquals(ty, m.y);
    }

    @Test
    public void grappleDragsThenHoldsForEachAttackThenLetsGo() {
        int hp = crab.hp;
        // Grab monster 1 to (130, 150) with attacks of types 8 and 12: two attacks, so 2 hp lost.
        Game.receive("grab 1 130 150 8 12");
        Game.update();
        assertNotNull(crab.grapple);
        for (int i = 0; i < 30 && crab.hold == null; ++i) {
            Game.update();
        }
        assertTrue(crab.held);
        // State 2 while held, already at the grab point.
        assertEquals(2, crab.state);
        assertEquals(130, crab.x);
        // One more update drops the grapple once the hold takes over.
        Game.update();
        assertNull(crab.grapple);
        // One attack every 10 ticks, plus a tenth tick to find none left, takes 30 updates; 40
        // leaves room.
        for (int i = 0; i < 40 && crab.held; ++i) {
            Game.update();
        }
        assertFalse(crab.held);
        assertNull(crab.hold);
        assertEquals(0, crab.state);
        assertEquals(hp - 2, crab.hp);
    }

    @Test
    public void aDefeatedMonsterRisesThenHides() {
        // At 0 hp one update puts it in state 4, still visible.
        crab.hp = 0;
        crab.update();
        assertEquals(4, crab.state);
        assertFalse(crab.hidden);
        for (int i = 0; i < 21; ++i) {
            crab.update();
        }
        assertTrue(crab.hidden);
    }

    @Test
    public void aDropArcsThenHomesOnTheHeroAndDies() {
        Player hero = Effects.player;
        // A drop of id 7, type 3, "Gold", at (200, 200).
        Game.receive("drop 7 3 Gold 200 200 0 1");
        Game.update();
        HomingShot shot = (HomingShot) Game.shots.get(0);
        assertTrue("rises first", shot.y < 200);
        for (int i = 0; i < 100 && Game.shots.contains(shot); ++i) {
            Game.update();
        }
        assertFalse(Game.shots.contains(shot));
        assertTrue("collected on the way in, then dead on arrival", shot.dying && shot.dead);
        // It ends within the hero's height of the point width / 2 above the hero's position.
        assertTrue(Entity.distance(shot.x - hero.x, shot.y - hero.y + hero.width / 2) <= hero.height);
    }

    @Test
    public void anAimedShotFliesStraight() {
        HomingShot shot = new HomingShot((short) 8, (byte) 4, "Arrow", 100, 100, (short) 0, (byte) 0, 200, 150);
        shot.update();
        int stepX = shot.x - 100;
        int stepY = shot.y - 100;
        shot.update();
        shot.update();
        // Constant velocity: after three updates it has moved exactly three times the first step.
        assertEquals(100 + 3 * stepX, shot.x);
        assertEquals(100 + 3 * stepY, shot.y);
        assertTrue(stepX > 0 && stepY > 0);
    }
}
