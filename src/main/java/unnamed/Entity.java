package unnamed;

/**
 * Something on the map: a fighter or a drop. y is the foot of it, width and height its size.
 */
public class Entity {
    public short id;
    public byte type;
    public String name;
    public int x, y, width, height, dx, dy, speed, targetX, targetY;
    public short variant;
    public byte palette, state, shade;
    public int wobble, wobbleStep, zOffset;
    public boolean dying, dead;
    public Entity target;
    public static com.silvershield.onepiece.Picture shadowImage;

    public static int distance(int dx, int dy) {
        // Computed in double so large offsets do not overflow int; the result truncates: (3, 4)
        // gives 5.
        return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
    }

    /**
     * A wall lies on the line from the entity to its target point, tested every 8 px.
     */
    public static boolean isBlocked(Entity e) {
        int tx = e.targetX - e.x;
        int ty = e.targetY - e.y;
        // 20 px away gives 3 samples, at 1/3, 2/3 and the target point; the starting point is
        // never tested.
        int n = distance(tx, ty) / 8 + 1;
        for (int i = 1; i <= n; ++i) {
            if (Game.level.tileAt(e.x + tx * i / n, e.y + ty * i / n) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The box of that size standing on (x, y) touches a wall or leaves the level.
     */
    public static boolean overlapsWall(int x, int y, int height, int width) {
        int left = x - width / 2;
        int right = x + width / 2;
        for (int py = y - height; py < y + Level.TILE; py += Level.TILE) {
            for (int px = left; px < right + Level.TILE; px += Level.TILE) {
                // The last column and row are clamped to the right edge and the foot, so those
                // edges are tested even when the size is not a multiple of TILE.
                int tile = Game.level.tileAt(px > right ? right : px, py > y ? y : py);
                // -1 is off the level.
                if (tile == 1 || tile == -1) {
                    return true;
                }
            }
        }
        return false;
    }
}
