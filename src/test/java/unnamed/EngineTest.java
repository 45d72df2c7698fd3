/*
 * Checks the effect engine on a fresh world: when targeted shots strike, how bursts, rings and
 * holds end, the chain of actor types a variant spawns, homing shots, the looping Effect 2008, and
 * the Rng helpers. Each test drives Effects.update or Effect.update tick by tick and watches
 * Effects.actors, the target's hp or the regions a Recorder captures.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class EngineTest {
    private Monster target;

    @Before
    public void setUp() throws Exception {
        Device.world();
        // Uid 1 on a fresh world, so spawnTargeted calls aimed at id 1, side 1 find this monster.
        target = new Monster((short) 1, 200, 150, Game.spawns[0]);
        Game.monsters.add(target);
    }

    /**
     * True while any live actor has this type.
     */
    private static boolean live(int type) {
        for (int i = 0; i < Effects.actors.size(); ++i) {
            if (((StageActor) Effects.actors.get(i)).type == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void projectileStrikesOnArrivalSpawnsImpactAndLeavesAfterItsTrail() {
        StageActor a = Effects.spawnTargeted((short) 13, 1, 80, 150, (short) 1, (byte) 1, (byte) 2, Effects.player);
        int hp = target.hp;
        int struckAt = -1;
        // The cap of 100 ticks keeps a shot that never leaves from looping forever.
        while (Effects.actors.contains(a) && a.tick < 100) {
            Effects.update();
            // Records the tick of the first hp loss; the impact (25) and spark (93) actors must
            // already be live at that moment.
            if (struckAt < 0 && target.hp < hp) {
                struckAt = a.tick;
                assertTrue(live(25) && live(93));
                assertTrue("stays while its trail fades", Effects.actors.contains(a));
            }
        }
        // The strike lands exactly when tick reaches duration, and it costs 1 hp.
        assertEquals(a.duration, struckAt);
        assertEquals(hp - 1, target.hp);
        assertFalse(Effects.actors.contains(a));
    }

    @Test
    public void burstRepeatsUntilActiveTimeThenLeaves() {
        // Burst time is read from Game.nowMillis; this actor is given 500 ms of active time.
        Game.nowMillis = 10000;
        StageActor a = new StageActor((short) 30, (byte) 0, 100, 100, 500, (byte) 0, Effects.player);
        Effects.actors.add(a);
        for (int i = 0; i < 30; ++i) {
            Effects.update();
        }
        assertTrue(Effects.actors.contains(a));
        assertTrue(a.tick < a.duration);
        // Once 500 ms have passed the burst must finish within 7 updates.
        Game.nowMillis += 500;
        for (int i = 0; i < 7; ++i) {
            Effects.update();
        }
        assertFalse(Effects.actors.contains(a));
    }

    @Test
    public void ringsOf8Then12Then20Points() {
        StageActor a = Effects.spawn((short) 54, 0, 200, 150, (byte) 0, Effects.player);
        // Indexed by tick from 1 to 6; index 0 stays unused.
        int[] drawn = new int[7];
        for (int t = 1; t <= 6; ++t) {
            Effects.update();
            Recorder r = new Recorder();
            a.render(r.painter);
            drawn[t] = r.regions.size();
        }
        assertEquals("the 3 sparks of setup and the first ring", 3 + 8, drawn[1]);
        // By tick 3 only the 12-point ring is drawn, and by tick 6 only the 20-point ring.
        assertEquals(12, drawn[3]);
        assertEquals(20, drawn[6]);
    }

    @Test
    public void holdWithoutATargetEnds() {
        // No monster is linked to this hold, so it must leave within 5 updates.
        StageActor a = Effects.spawn((short) 56, 0, 200, 150, (byte) 0, Effects.player);
        for (int i = 0; i < 5; ++i) {
            Effects.update();
        }
        assertFalse(Effects.actors.contains(a));
    }

    @Test
    public void variantOneOf41ChainsTo39Then40Then38() {
        Effects.spawnTargeted((short) 41, 1, 200, 150, (short) 1, (byte) 1, (byte) 0, Effects.player);
        List<Integer> seen = new ArrayList<Integer>();
        for (int i = 0; i < 40; ++i) {
            Effects.update();
            for (int k = 0; k < Effects.actors.size(); ++k) {
                Integer type = new Integer(((StageActor) Effects.actors.get(k)).type);
                if (!seen.contains(type)) {
                    seen.add(type);
                }
            }
        }
        // Types in the order they first appear over 40 updates.
        assertEquals("[41, 39, 40, 38]", seen.toString());
    }

    @Test
    public void homingStrikesOnceThenFadesIntoEffect91() {
        StageActor a = Effects.spawnTargeted((short) 22, 0, 120, 140, (short) 1, (byte) 1, (byte) 2, Effects.player);
        int hp = target.hp;
        for (int i = 0; i < 100 && Effects.actors.contains(a); ++i) {
            Effects.update();
        }
        assertFalse(Effects.actors.contains(a));
        assertEquals(hp - 1, target.hp);
        assertTrue(live(91));
    }

    @Test
    public void effect2008LoopsItsParticlesUntilItsDurationEnds() {
        Game.nowMillis = 5000;
        Effect e = new Effect((short) 2008);
        // The 1000 ms run from nowMillis 5000, so it ends after 6000.
        e.setDuration(1000);
        Recorder before = new Recorder();
        e.render(before.painter, 0, 0);
        for (int i = 0; i < 20; ++i) {
            e.update();
        }
        Recorder after = new Recorder();
        e.render(after.painter, 0, 0);
        for (int i = 0; i < 8; ++i) {
            // After 20 updates the first 8 drawn regions match the starting ones again.
            assertArrayEquals(before.regions.get(i), after.regions.get(i));
        }
        assertFalse(e.expired);
        Game.nowMillis = 6001;
        e.update();
        assertTrue(e.expired);
    }

    @Test
    public void rngRangesAndAngleQuadrants() {
        for (int i = 0; i < 500; ++i) {
            int r = Rng.range(3, 5);
            int s = Rng.spread(2);
            int v = Rng.abs(Rng.signedRange(4, 6));
            assertTrue(r >= 3 && r <= 5 && s >= -2 && s <= 2 && v >= 4 && v <= 6);
        }
        // For (100, 36) the search climbs while tan(a + 0.5°) * 100 < 36: tan(19.5°) * 100 is
        // about 35.4, so a reaches 20; tan(20.5°) * 100 is about 37.4, so it stops at 20.
        int[][] cases = {{1, 0, 0}, {1, 1, 45}, {0, 1, 90}, {-1, 1, 135}, {-1, 0, 180}, {-1, -1, 225},
                {0, -1, 270}, {1, -1, 315}, {100, 36, 20}};
        for (int[] c : cases) {
            assertEquals(c[2], Rng.angleTo(c[0], c[1]));
        }
        // -90 % 360 is -90, plus 360 gives 270.
        assertEquals(270, Rng.normalizeAngle(-90));
    }
}
