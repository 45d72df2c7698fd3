package unnamed;

import java.util.Random;

/**
 * Random numbers and whole-degree trigonometry. sin and cos are scaled by 1000; angles run from
 * 0 (+x) through 90 (+y, down the screen).
 */
public final class Rng {
    private static final Random random = new Random();

    /**
     * 0 to n - 1.
     */
    public static int nextInt(int n) {
        // n must be positive, or Random.nextInt throws.
        return random.nextInt(n);
    }

    /**
     * a to b, both included.
     */
    public static int range(int a, int b) {
        // Needs b >= a. Example: range(3, 5) adds 0 to 2 to 3.
        return a + nextInt(b - a + 1);
    }

    /**
     * -n to n.
     */
    public static int spread(int n) {
        return range(-n, n);
    }

    /**
     * a to b with a random sign.
     */
    public static int signedRange(int a, int b) {
        int v = range(a, b);
        // Never 0 when a > 0. signedRange(4, 6) gives 4 to 6 or -6 to -4.
        return nextInt(2) == 0 ? v : -v;
    }

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    public static int sin(int degrees) {
        // The cast truncates toward zero, so sin(30) can come out 499 rather than 500.
        return (int) (Math.sin(Math.toRadians(degrees)) * 1000.0);
    }

    public static int cos(int degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 1000.0);
    }

    public static int normalizeAngle(int a) {
        // Java's % keeps the sign of a, hence the +360. -90 becomes 270.
        a %= 360;
        return a < 0 ? a + 360 : a;
    }

    /**
     * The direction of (dx, dy), 0 to 359. CLDC has no atan2, so the angle inside the first
     * quadrant is searched through tan.
     */
    public static int angleTo(int dx, int dy) {
        int ax = abs(dx);
        int ay = abs(dy);
        int a = 0;
        if (ay <= ax) {
            // Rounds to the nearest degree by testing the half degree. For (100, 36): tan 19.5 *
            // 100 is about 35.4 < 36, and tan 20.5 * 100 is about 37.4, so a stops at 20.
            while (a < 45 && Math.tan(Math.toRadians(a + 0.5)) * ax < ay) {
                ++a;
            }
        } else {
            // A steep vector is searched down from 90 against the other axis, so tan stays at or
            // below 1.
            a = 90;
            while (a > 45 && Math.tan(Math.toRadians(90.5 - a)) * ay < ax) {
                --a;
            }
        }
        // Mirrors into the right quadrant. (-1, -1) goes 45, then 135, then 225.
        if (dx < 0) {
            a = 180 - a;
        }
        if (dy < 0) {
            a = 360 - a;
        }
        // Turns the 360 from a = 0 with dy < 0 into 0. (0, 0) gives 0.
        return normalizeAngle(a);
    }
}
