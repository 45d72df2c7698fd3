package unnamed;

import java.util.Hashtable;

/**
 * Frames of drops and shots, loaded once per id and kept in one table per kind.
 */
public final class Sprites {
    public static Hashtable walkFrames = new Hashtable();
    public static Hashtable fireFrames = new Hashtable();
    public static Hashtable hitFrames = new Hashtable();
    public static Hashtable dieFrames = new Hashtable();

    /**
     * The frame of id base + variant.
     */
    public static Frame findFrame(short variant, Hashtable table, short base) {
        // The key is the sum, so base 100 with variant 3 shares an entry with base 101 with
        // variant 2.
        Integer id = new Integer(base + variant);
        Frame f = (Frame) table.get(id);
        if (f == null) {
            // Loaded once per id in each table. A missing file's blank 16 x 16 placeholder is
            // cached too.
            f = new Frame(Sprite.load(id.toString(), 16, 16));
            table.put(id, f);
        }
        return f;
    }
}
