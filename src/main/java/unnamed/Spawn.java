package unnamed;

/**
 * A monster template, one line of /monsters.txt:
 * name level appearance hp aggro patrol chance width waitMin waitMax route...
 * aggro is 1 for a monster that chases the hero; the route is a list of headings in degrees, the
 * directions of its walks from home.
 */
public final class Spawn {
    public String name;
    public int level, appearance, hp, patrol, chance, width, waitMin, waitMax;
    public boolean aggro;
    public int[] route;

    public Spawn(String line) {
        // Fewer than 10 fields throw on the missing index. A non-number throws
        // NumberFormatException.
        String[] f = Game.split(line, ' ');
        name = f[0];
        level = Integer.parseInt(f[1]);
        appearance = Integer.parseInt(f[2]);
        hp = Integer.parseInt(f[3]);
        // Only the exact text 1 sets aggro.
        aggro = f[4].equals("1");
        patrol = Integer.parseInt(f[5]);
        chance = Integer.parseInt(f[6]);
        width = Integer.parseInt(f[7]);
        waitMin = Integer.parseInt(f[8]);
        waitMax = Integer.parseInt(f[9]);
        // Everything after the tenth field is the route. With no more fields the route is empty.
        route = new int[f.length - 10];
        for (int i = 0; i < route.length; ++i) {
            route[i] = Integer.parseInt(f[10 + i]);
        }
    }
}
