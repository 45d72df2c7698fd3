package unnamed;

/**
 * Says a chat line to the server.
 */
public final class ChatSender {
    private static ChatSender instance;

    /**
     * Made lazily on first use, then the same sender is used for every call.
     */
    public static ChatSender getInstance() {
        if (instance == null) {
            instance = new ChatSender();
        }
        return instance;
    }

    public final void send(String text) {
        // Sent as one line with the chat prefix.
        ServerLink.send("chat " + text);
    }
}
