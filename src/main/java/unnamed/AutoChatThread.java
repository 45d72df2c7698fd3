package unnamed;

public class AutoChatThread extends Thread implements Runnable {
	public static boolean autoChatEnabled;
	public static AutoChatThread getInstance() {
		instance = new AutoChatThread();
		return instance;
	}

	public static AutoChatThread instance;
	public static int lineIndex = 0;
	public void run() {
		while (autoChatEnabled) {
			if (!CommandHandler.autoChatText.equals("")) {
				Effects.player.statusText = AutoChatScreen.splitLines(CommandHandler.autoChatText)[lineIndex];
				ChatSender.getInstance().send(Effects.player.statusText);
				lineIndex++;
				if (lineIndex > AutoChatScreen.splitLines(CommandHandler.autoChatText).length-1) {
					lineIndex = 0;
				}
			}
			try {
				Thread.sleep(CommandHandler.chatDelay);
			} catch (Exception e) {
				
			}
		}
	}
}
