/*
 * Tests feed command strings through CommandHandler.run and check the hero's position, glide
 * speed, loop delay and status text, and they check Message age text and Timer counting and
 * formatting. setUp rebuilds the world and puts the hero at (200, 200) before each test. Tests
 * that read Game.nowMillis or Game.frame set those shared statics first. Timer output is read back
 * through a Recorder that keeps each drawn string.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class ModTest {
    private Player hero;

    @Before
    public void setUp() throws Exception {
        Device.world();
        hero = Effects.player;
        hero.x = 200;
        hero.y = 200;
    }

    @Test
    public void moveCommandsShiftTheHeroAndSaySo() {
        String[] commands = {"l", "r", "u", "d", "xl30", "xr30", "xu30", "xd30"};
        int[][] moves = {{-100, 0}, {100, 0}, {0, -100}, {0, 100}, {-30, 0}, {30, 0}, {0, -30}, {0, 30}};
        for (int i = 0; i < commands.length; ++i) {
            CommandHandler.run(commands[i]);
            assertEquals(commands[i], 200 + moves[i][0], hero.x);
            assertEquals(commands[i], 200 + moves[i][1], hero.y);
            assertTrue(hero.statusText.startsWith("[Mod] Dich"));
            hero.x = 200;
            hero.y = 200;
        }
        // The loop ends on xd30, so its status text is the one left.
        assertEquals("[Mod] Dich xuong 30 met", hero.statusText);
        // None of these shapes should move the hero or give it a vertical speed.
        String[] withoutNumber = {"xl", "xrabc", "v", "vr", "vux", "td"};
        for (int i = 0; i < withoutNumber.length; ++i) {
            CommandHandler.run(withoutNumber[i]);
        }
        assertEquals(200, hero.x);
        assertEquals(200, hero.y);
        assertEquals(0, hero.speedY);
    }

    @Test
    public void glideCarriesTheHeroEachUpdateInsideTheLevel() {
        CommandHandler.run("vr2");
        CommandHandler.run("vu9");
        Game.update();
        Game.update();
        // vr2 gives 10 a tick, so two updates take x from 200 to 220.
        assertEquals(220, hero.x);
        assertEquals("clamped to 6: 30 a tick", 140, hero.y);
        for (int i = 0; i < 20; ++i) {
            Game.update();
        }
        // 140 minus 20 ticks of 30 would pass the top; the hero stops at 0.
        assertEquals(0, hero.y);
    }

    @Test
    public void speedCommandClampsTo0And100() {
        CommandHandler.run("td40");
        // The delay is 100 minus the clamped value: 100-40=60, 150→100 gives 0, -5→0 gives 100.
        assertEquals(60, CommandHandler.loopDelay);
        CommandHandler.run("td150");
        assertEquals(0, CommandHandler.loopDelay);
        CommandHandler.run("td-5");
        assertEquals(100, CommandHandler.loopDelay);
    }

    @Test
    public void messageAgeInEachBand() {
        // A fixed clock makes each age exact; 10 s still shows as one minute.
        Game.nowMillis = 100000000L;
        long[] seconds = {10, 125, 3725, 2 * 86400 + 5, 8 * 86400};
        String[] ages = {"1 phut", "2 phut", "1 gio 2 phut", "2 ngay", "Lau roi"};
        for (int i = 0; i < seconds.length; ++i) {
            Message m = new Message("captain", (byte) 0);
            m.timestamp = Game.nowMillis - seconds[i] * 1000L;
            m.refreshAge();
            assertEquals(ages[i], m.ageText);
        }
    }

    @Test
    public void timerCountsWholeSecondsAndCatchesUp() {
        Game.nowMillis = 0;
        Timer t = new Timer();
        t.setSeconds(10);
        Game.nowMillis = 1000;
        t.tick();
        assertEquals("only past 1000 ms", 10, t.seconds);
        Game.nowMillis = 1001;
        t.tick();
        assertEquals(9, t.seconds);
        Game.nowMillis = 6001;
        t.tick();
        // From 1001 to 6001 is 5 more whole seconds, so 9 becomes 4.
        assertEquals(4, t.seconds);
        Game.nowMillis = 16001;
        t.tick();
        assertEquals("a stall past the end stops at zero", 0, t.seconds);
    }

    @Test
    public void timerFormats() {
        int[] seconds = {125, 45, 3725, 3725};
        int[] frames = {0, 0, 0, 22};
        // 3725 s shows as hours:minutes, and at frame 22 the colon becomes a space.
        String[] shown = {"02:05", "00:45", "1:02", "1 02"};
        for (int i = 0; i < seconds.length; ++i) {
            Timer t = new Timer();
            t.seconds = seconds[i];
            Game.frame = frames[i];
            Recorder r = new Recorder();
            t.draw(r.painter, Assets.font((byte) 0), 0, 0, 2);
            assertEquals(shown[i], r.texts.get(0));
        }
    }
}
