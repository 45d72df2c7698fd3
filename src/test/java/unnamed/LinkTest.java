/*
 * Plays the game's server: a local ServerSocket accepts the game's ServerLink once for the class,
 * then tests write server lines and check the objects Game builds from them, or read the lines the
 * game sends back for chat, picks and auto-chat.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test plays the game's server on a port of this machine.
 */
public class LinkTest {
    private static BufferedReader fromGame;
    private static OutputStream toGame;

    @BeforeClass
    public static void connect() throws Exception {
        Device.start(null);
        // Port 0 lets the system pick a free port.
        ServerSocket server = new ServerSocket(0);
        // open connects from its own thread; accept blocks until it does.
        ServerLink.open("socket://localhost:" + server.getLocalPort());
        Socket game = server.accept();
        // A 10 s read timeout makes a missing line fail the test instead of hanging it.
        game.setSoTimeout(10000);
        fromGame = new BufferedReader(new InputStreamReader(game.getInputStream(), "UTF-8"));
        toGame = game.getOutputStream();
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh world while the one connection stays open.
        Game.init();
    }

    @Test
    public void eachServerLineMakesItsObject() throws Exception {
        // The chat line comes last so the loop below can wait on it.
        toGame.write(("monster 1 200 150 0\nmonster 2 120 150 1\nrespawn 2 7\n"
                + "drop 7 3 Gold 200 200 0 1\nshot 8 4 Arrow 100 100 0 0 200 150\n"
                + "effect 8 0 100 100 2\nburst 30 0 150 150 3000 0\naim 62 0 100 100 200 100 2\n"
                + "hit 13 0 100 150 1 1 2 0\naura 2008 5000\ntimer 125\ngrab 1 220 150 8\n"
                + "chat captain Ahoy there\n").getBytes("UTF-8"));
        List<Short> types = new ArrayList<Short>();
        // Waits up to 200 rounds of 10 ms; actor types are recorded every update because
        // short-lived actors may be gone by the end.
        for (int i = 0; i < 200 && Game.messages.isEmpty(); ++i) {
            Thread.sleep(10);
            Game.update();
            for (int k = 0; k < Effects.actors.size(); ++k) {
                types.add(((StageActor) Effects.actors.get(k)).type);
            }
        }
        Message chat = (Message) Game.messages.get(0);
        assertEquals("captain", chat.name);
        assertEquals("Ahoy there", chat.description);
        Monster one = (Monster) Fighter.find(1, (byte) 1);
        Monster two = (Monster) Fighter.find(2, (byte) 1);
        assertEquals("Crab", one.name);
        assertNotNull(one.grapple);
        // "respawn 2 7" gives monster 2 a maxHp of 7.
        assertEquals(7, two.maxHp);
        // Both the drop and the aimed shot go into Game.shots.
        assertEquals(2, Game.shots.size());
        assertTrue(types.contains((short) 8) && types.contains((short) 30) && types.contains((short) 62)
                && types.contains((short) 13));
        assertEquals(1, Game.auras.size());
        assertEquals(125, Game.timer.seconds);
    }

    @Test
    public void chatAndPickLinesAndADropReportsOnce() throws Exception {
        ChatSender.getInstance().send("hello");
        assertEquals("chat hello", fromGame.readLine());
        HomingShot shot = new HomingShot((short) 9, (byte) 3, "Gold", 100, 100, (short) 0, (byte) 0);
        // A drop dying and destroyed reports its own id and type, here "pick 9 3".
        shot.die(2);
        shot.onDestroy();
        Reporter.get().report((short) 4, (byte) 5);
        // The drop's report has to arrive before the direct one, and only once.
        assertEquals("pick 9 3", fromGame.readLine());
        assertEquals("pick 4 5", fromGame.readLine());
    }

    @Test
    public void autoChatSaysEachLineInTurnUntilStopped() throws Exception {
        CommandHandler.autoChatText = "one\ntwo";
        CommandHandler.chatDelay = 200;
        // "b" toggles auto chat; each line is sent in turn every chatDelay ms.
        CommandHandler.run("b");
        assertEquals("chat one", fromGame.readLine());
        assertEquals("chat two", fromGame.readLine());
        // After the last line it wraps back to the first.
        assertEquals("chat one", fromGame.readLine());
        assertEquals("one", Effects.player.statusText);
        CommandHandler.run("b");
        assertEquals("[Mod] Auto chat: Tat", Effects.player.statusText);
        assertFalse(AutoChatThread.autoChatEnabled);

        // on again while the last thread sleeps, then a shorter text: one thread says it a delay on
        Thread.sleep(50);
        CommandHandler.autoChatText = "one\ntwo\nthree";
        CommandHandler.chatDelay = 1000;
        CommandHandler.run("b");
        // Turned on again, it resumes at the next line, "two".
        assertEquals("chat two", fromGame.readLine());
        long said = System.currentTimeMillis();
        CommandHandler.autoChatText = "solo";
        assertEquals("chat solo", fromGame.readLine());
        // The new text is said only after the 1000 ms delay, not at once.
        assertTrue(System.currentTimeMillis() - said >= 500);
        // Turned off so no chat lines spill into later tests.
        CommandHandler.run("b");
    }
}
