package unnamed;

/**
 * The map, in 16 px tiles: 0 ground, 1 wall, 2 water. Read from the lines of /level.txt after its
 * header, one row of digits per tile row.
 */
public final class Level {
    public static final int TILE = 16;
    private static final int[] COLORS = {0x4a8a3a, 0x707070, 0x3060c0};
    public int width, height;
    private final byte[][] tiles;

    public Level(String[] rows) {
        tiles = new byte[rows.length][];
        for (int r = 0; r < rows.length; ++r) {
            tiles[r] = new byte[rows[r].length()];
            for (int c = 0; c < tiles[r].length; ++c) {
                // Each character minus '0'. render indexes COLORS with the value, so only the
                // digits 0 to 2 can be drawn.
                tiles[r][c] = (byte) (rows[r].charAt(c) - '0');
            }
        }
        height = rows.length * TILE;
        // Width comes from the first row only. Rows may differ in length, and tileAt checks each
        // row's own length.
        width = rows.length == 0 ? 0 : tiles[0].length * TILE;
    }

    /**
     * -1 outside the level.
     */
    public final int tileAt(int x, int y) {
        // x past the width is left to the row-length check below. The y check keeps the tiles
        // index in range.
        if (x < 0 || y < 0 || y >= height) {
            return -1;
        }
        byte[] row = tiles[y / TILE];
        return x / TILE < row.length ? row[x / TILE] : -1;
    }

    /**
     * v held in 0 to size, the level's width or height.
     */
    public static int inside(int v, int size) {
        // Example: inside(-5, 320) is 0 and inside(400, 320) is 320. size itself is allowed.
        return v < 0 ? 0 : v > size ? size : v;
    }

    public final void render(com.silvershield.onepiece.Painter gfx) {
        for (int r = 0; r < tiles.length; ++r) {
            for (int c = 0; c < tiles[r].length; ++c) {
                gfx.setColor(COLORS[tiles[r][c]]);
                gfx.fillRect(c * TILE, r * TILE, TILE, TILE);
            }
        }
    }
}
