package unnamed;

public class AutoChatThread extends Thread implements Runnable {
	public static boolean autoChatEnabled;
	/**
	 * Each call replaces instance, so any thread started earlier stops the next time it wakes.
	 */
	public static AutoChatThread getInstance() {
		instance = new AutoChatThread();
		return instance;
	}

	public static AutoChatThread instance;
	public static int lineIndex = 0;
	public void run() {
		// A thread that an earlier "b" started ends when it wakes, so only the latest one chats.
		while (autoChatEnabled && instance == this) {
			if (!CommandHandler.autoChatText.equals("")) {
				// lineIndex may be left from a longer text, so it wraps on the lines split here.
				String[] lines = AutoChatScreen.splitLines(CommandHandler.autoChatText);
				Effects.player.statusText = lines[lineIndex % lines.length];
				ChatSender.getInstance().send(Effects.player.statusText);
				lineIndex++;
				if (lineIndex > lines.length-1) {
					lineIndex = 0;
				}
			}
			try {
				// chatDelay is read on every pass, so a new value applies after the current sleep.
				Thread.sleep(CommandHandler.chatDelay);
			} catch (Exception e) {
				
			}
		}
	}
}
