package unnamed;

/**
 * Tells the server that the hero picked up a drop.
 */
public final class Reporter {
    private static Reporter instance;

    public static Reporter get() {
        if (instance == null) {
            instance = new Reporter();
        }
        return instance;
    }

    public final void report(short id, byte type) {
        // Sent as "pick <id> <type>", for example pick 4 5. send drops it when there is no link.
        ServerLink.send("pick " + id + " " + type);
    }
}
