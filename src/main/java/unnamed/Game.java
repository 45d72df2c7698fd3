/*
 * Builds the world from two resource files, then advances it one frame per update call. Queued
 * server lines are first parsed into monsters, shots, effects, auras, grapples, timer changes and
 * chat messages. Then the hero, monsters, shots, auras, effect actors and timer step in that
 * order, and finished shots and auras are pruned. render draws the same static lists in layers
 * under a camera offset, then the HUD in screen pixels. init must run first, since it creates the
 * lists, level, hero and timer that the others use.
 */
package unnamed;

import com.silvershield.onepiece.ObjectList;
import com.silvershield.onepiece.Painter;
import com.silvershield.onepiece.Screen;

/**
 * The world and its loop: Screen calls update and render on its thread, and the server's lines
 * wait in the inbox for update.
 */
public final class Game {
    public static long nowMillis;
    public static int frame;
    public static Level level;
    public static boolean lowDetail;
    public static Spawn[] spawns;
    public static ObjectList monsters, shots, auras, messages;
    public static Timer timer;
    /**
     * receive adds to it and update takes from it, each holding its lock for that single add or
     * remove.
     */
    private static final ObjectList inbox = new ObjectList();

    /**
     * Loads /level.txt (header: mode style heroX heroY) and /monsters.txt, and makes the hero.
     */
    public static void init() {
        nowMillis = System.currentTimeMillis();
        String[] lines = readLines("/level.txt");
        // split drops empty pieces, so extra spaces between the header numbers still give four
        // fields.
        String[] head = split(lines[0], ' ');
        Config.mode = Integer.parseInt(head[0]);
        Config.style = Integer.parseInt(head[1]);
        // Every line after the header is one map row; a header-only file gives an empty rows
        // array.
        String[] rows = new String[lines.length - 1];
        System.arraycopy(lines, 1, rows, 0, rows.length);
        level = new Level(rows);
        lines = readLines("/monsters.txt");
        // One Spawn per line, and the fourth field of a "monster" line indexes this array.
        spawns = new Spawn[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            spawns[i] = new Spawn(lines[i]);
        }
        monsters = new ObjectList();
        shots = new ObjectList();
        auras = new ObjectList();
        messages = new ObjectList();
        timer = new Timer();
        // Cleared so that a later init starts with no effect actors left over.
        Effects.actors.clear();
        // The hero gets id 0, which Fighter.find matches only when side is 0.
        Effects.player = new Player((short) 0, Integer.parseInt(head[2]), Integer.parseInt(head[3]));
        Resources.effectSprite = new Sprite(204, 16, 16);
        HomingShot.deathSprite = new Frame(Sprite.load("death", 16, 16));
        Entity.shadowImage = Sprite.load("shadow", 16, 6);
        Assets.markerImage = Sprite.load("marker", 7, 7);
    }

    public static void update() {
        nowMillis = System.currentTimeMillis();
        ++frame;
        // Emptiness is checked again on each pass, so lines received while draining are also
        // handled in this frame.
        while (!inbox.isEmpty()) {
            String line;
            synchronized (inbox) {
                line = (String) inbox.remove(0);
            }
            try {
                // A bad number or a missing field throws inside handle. Only that line is lost,
                // and the rest of the inbox is still read.
                handle(line);
            } catch (RuntimeException e) {
                // a line the game can't read is passed over
            }
        }
        Player hero = Effects.player;
        hero.update();
        for (int i = 0; i < monsters.size(); ++i) {
            ((Monster) monsters.get(i)).update();
        }
        for (int i = 0; i < shots.size(); ++i) {
            HomingShot s = (HomingShot) shots.get(i);
            s.update();
            // collected within the hero's height of the point it homes on: its steps truncate, so
            // its path ends near that point, not on it
            if (!s.dead && Entity.distance(s.x - hero.x, s.y - hero.y + hero.width / 2) <= hero.height) {
                s.onDestroy();
            }
            if (s.dead) {
                // i-- keeps the next shot from being skipped after the removal shifts the list
                // left.
                shots.remove(i--);
            }
        }
        for (int i = 0; i < auras.size(); ++i) {
            Effect e = (Effect) auras.get(i);
            e.update();
            if (e.expired) {
                auras.remove(i--);
            }
        }
        Effects.update();
        timer.tick();
    }

    /**
     * The camera keeps the hero in the middle of the screen; the HUD stays put.
     */
    public static void render(Painter g) {
        Player hero = Effects.player;
        // Example: hero.x 300 on a 240-wide screen gives camX 180, so after the translate the hero
        // is drawn at screen x 120.
        int camX = hero.x - Screen.width / 2;
        int camY = hero.y - Screen.height / 2;
        g.setColor(0);
        g.fillRect(0, 0, Screen.width, Screen.height);
        g.graphics.translate(-camX, -camY);
        level.render(g);
        // Layer -1 effects go under monsters, shots and the hero; layer 0 effects, drawn after the
        // auras, lie on top of everything.
        Effects.render(g, -1);
        for (int i = 0; i < monsters.size(); ++i) {
            ((Monster) monsters.get(i)).render(g);
        }
        for (int i = 0; i < shots.size(); ++i) {
            ((HomingShot) shots.get(i)).render(g);
        }
        hero.render(g);
        // Auras are placed at the hero's draw point, so they follow its altitude as well as its
        // position.
        for (int i = 0; i < auras.size(); ++i) {
            ((Effect) auras.get(i)).render(g, hero.drawX, hero.drawY);
        }
        Effects.render(g, 0);
        // The translate is undone here so the timer and chat lines draw in screen pixels.
        g.graphics.translate(camX, camY);
        if (timer.seconds > 0) {
            timer.draw(g, Assets.font((byte) 0), Screen.width / 2, 2, 2);
        }
        // the last three chat lines, newest at the bottom
        int shown = messages.size() < 3 ? messages.size() : 3;
        for (int i = 0; i < shown; ++i) {
            Message m = (Message) messages.get(messages.size() - shown + i);
            // The age text is refreshed before it is read, so it matches this frame's nowMillis.
            m.refreshAge();
            Assets.drawText(g, m.name + ": " + m.description + " (" + m.ageText + ")", 2,
                    Screen.height - 14 * (shown - i), 0, (byte) 0);
        }
    }

    /**
     * A line from the server; it takes effect in the next update, on the game's thread.
     */
    public static void receive(String line) {
        synchronized (inbox) {
            inbox.addElement(line);
        }
    }

    private static void handle(String line) {
        // Fields are separated by spaces; f[0] names the command, and the rest are mostly integers
        // read by num.
        String[] f = split(line, ' ');
        String cmd = f[0];
        Player hero = Effects.player;
        if (cmd.equals("monster")) {
            // Fields: id, x, y and the index of its Spawn.
            monsters.add(new Monster((short) num(f, 1), num(f, 2), num(f, 3), spawns[num(f, 4)]));
        } else if (cmd.equals("respawn")) {
            // Fighter.find gives null for an id with no monster, and the exception that follows
            // drops the line in update.
            Monster m = (Monster) Fighter.find(num(f, 1), (byte) 1);
            m.hp = num(f, 2);
            m.initState();
            m.respawn();
        } else if (cmd.equals("drop")) {
            HomingShot s = new HomingShot((short) num(f, 1), (byte) num(f, 2), f[3], num(f, 4), num(f, 5),
                    (short) num(f, 6), (byte) num(f, 7));
            s.target = hero;
            shots.add(s);
        } else if (cmd.equals("shot")) {
            // A "shot" line is a "drop" line with two more integer fields.
            HomingShot s = new HomingShot((short) num(f, 1), (byte) num(f, 2), f[3], num(f, 4), num(f, 5),
                    (short) num(f, 6), (byte) num(f, 7), num(f, 8), num(f, 9));
            s.target = hero;
            shots.add(s);
        } else if (cmd.equals("effect")) {
            Effects.spawn((short) num(f, 1), num(f, 2), num(f, 3), num(f, 4), (byte) num(f, 5), hero);
        } else if (cmd.equals("burst")) {
            Effects.actors.add(new StageActor((short) num(f, 1), (byte) num(f, 2), num(f, 3), num(f, 4), num(f, 5),
                    (byte) num(f, 6), hero));
        } else if (cmd.equals("aim")) {
            Effects.actors.add(new StageActor((short) num(f, 1), (byte) num(f, 2), num(f, 3), num(f, 4), num(f, 5),
                    num(f, 6), (byte) num(f, 7), hero));
        } else if (cmd.equals("hit")) {
            Effects.actors.add(new StageActor((short) num(f, 1), (byte) num(f, 2), num(f, 3), num(f, 4),
                    (short) num(f, 5), (byte) num(f, 6), (byte) num(f, 7), hero, num(f, 8)));
        } else if (cmd.equals("aura")) {
            Effect e = new Effect((short) num(f, 1));
            e.setDuration(num(f, 2));
            auras.add(e);
        } else if (cmd.equals("timer")) {
            timer.setSeconds(num(f, 1));
        } else if (cmd.equals("chat")) {
            Message m = new Message(f[1], (byte) 0);
            // The name ends at the first space from index 5, just past "chat ", so "chat pirate hi
            // all" gives the text "hi all".
            m.description = line.substring(line.indexOf(' ', 5) + 1);
            m.timestamp = nowMillis;
            messages.add(m);
        } else if (cmd.equals("grab")) {
            Monster m = (Monster) Fighter.find(num(f, 1), (byte) 1);
            ObjectList attacks = new ObjectList();
            // Every field from the fifth on is one attack number; "grab 3 40 50" gives an empty
            // attack list.
            for (int i = 4; i < f.length; ++i) {
                attacks.add(new Integer(num(f, i)));
            }
            m.grapple = new Grapple(m, num(f, 2), num(f, 3), attacks);
        }
    }

    private static int num(String[] f, int i) {
        // parseInt throws NumberFormatException on text, and f[i] throws past the last field;
        // update catches both.
        return Integer.parseInt(f[i]);
    }

    /**
     * The non-empty pieces of s between separators.
     */
    public static String[] split(String s, char sep) {
        ObjectList parts = new ObjectList();
        int start = 0;
        // The loop runs to i == length so the last piece is added; split("a  b", ' ') gives "a"
        // and "b", and an empty string gives no pieces.
        for (int i = 0; i <= s.length(); ++i) {
            if (i == s.length() || s.charAt(i) == sep) {
                if (i > start) {
                    parts.addElement(s.substring(start, i));
                }
                start = i + 1;
            }
        }
        String[] out = new String[parts.size()];
        parts.copyInto(out);
        return out;
    }

    private static String[] readLines(String path) {
        java.io.InputStream in = Game.class.getResourceAsStream(path);
        StringBuffer text = new StringBuffer();
        try {
            int c;
            while ((c = in.read()) != -1) {
                // Carriage returns are dropped, so files with CRLF line ends still split on '\n'
                // alone.
                if (c != '\r') {
                    // Each byte becomes one char, so text is read a byte at a time with no
                    // multi-byte decoding.
                    text.append((char) c);
                }
            }
            in.close();
        } catch (java.io.IOException e) {
            // A read failure becomes an unchecked exception that carries the resource path.
            throw new RuntimeException(path);
        }
        return split(text.toString(), '\n');
    }
}
