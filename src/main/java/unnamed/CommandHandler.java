/*
 * Parses short text commands and applies each one to the shared player object. A command can move
 * the player by a fixed or given step, change its speed, set the game loop delay, open the
 * auto-chat screen or switch the auto-chat thread. Each command that is handled also writes a
 * status message that starts with the screen prefix.
 */
package unnamed;

import com.silvershield.onepiece.GameMidlet;

import javax.microedition.lcdui.Display;

public class CommandHandler {
	public static long loopDelay = 100;
	public static String autoChatText = "Mod by ExampleModder";
	/**
	 * Milliseconds the auto-chat thread sleeps between two sent lines.
	 */
	public static long chatDelay = 10000;
	public static void run(String command) { 
		// A command that takes a number and has none after its two letters does nothing.
		try {
			// The parsed value is thrown away; this only checks that the text after the second
			// character is a number, so "v5" parses an empty string and returns.
			if (command.startsWith("x") || command.startsWith("td") || command.startsWith("v"))
				Integer.parseInt(command.substring(2));
		} catch (RuntimeException e) {
			return;
		}
		// The single-letter moves ignore case, while the prefix commands below match
		// case-sensitively.
		if (command.toLowerCase().equals("l")) {
			Effects.player.x -= 100;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich trai";
		}
		if (command.toLowerCase().equals("r")) {
			Effects.player.x += 100;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich phai";
		}
		if (command.toLowerCase().equals("u")) {
			Effects.player.y -= 100;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich len";
		}
		if (command.toLowerCase().equals("d")) {
			Effects.player.y += 100;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich xuong";
		}
		if (command.startsWith("xu")) {
			// A negative amount moves the opposite way, so "xu-50" moves down by 50.
			int amount = Integer.parseInt(command.substring(2, command.length()));
			Effects.player.y -= amount;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich len " + amount + " met";
		}
		if (command.startsWith("xd")) {
			int amount = Integer.parseInt(command.substring(2, command.length()));
			Effects.player.y += amount;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich xuong " + amount + " met";
		}
		if (command.startsWith("xl")) {
			int amount = Integer.parseInt(command.substring(2, command.length()));
			Effects.player.x -= amount;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich trai " + amount + " met";
		}
		if (command.startsWith("xr")) {
			int amount = Integer.parseInt(command.substring(2, command.length()));
			Effects.player.x += amount;
			Effects.player.statusText = AutoChatScreen.prefix + " Dich phai " + amount + " met";
		}
		if(command.startsWith("td")) {
			int speed = Integer.parseInt(command.substring(2));
			
			// The clamp keeps loopDelay within 0 to 100, so "td30" gives 70 and "td150" gives 0.
			if (speed > 100) speed = 100;
			if (speed < 0) speed = 0;
			
			loopDelay = (100 - speed);
			Effects.player.statusText = AutoChatScreen.prefix + " Speed load game " + speed;
		}
		if (command.toLowerCase().equals("atc")) {
			Display.getDisplay(GameMidlet.instance).setCurrent(new AutoChatScreen());
			Effects.player.statusText = AutoChatScreen.prefix + " Set auto chat";
		}
		if (command.toLowerCase().equals("b")) {
			// A new thread is started on every toggle; getInstance replaces instance, so older
			// threads exit. When switched off, the new thread's loop ends at once.
			AutoChatThread.autoChatEnabled = !AutoChatThread.autoChatEnabled;
			new Thread(AutoChatThread.getInstance()).start();
			if (!AutoChatThread.autoChatEnabled) {
				Effects.player.statusText = AutoChatScreen.prefix + " Auto chat: Tat";
			}
		}
		if(command.startsWith("v")) {
			int speed = Integer.parseInt(command.substring(2));
			// Each step changes speed by 5, and the change adds to the current speed, so "vr3"
			// adds 15 and repeats add up; "vx3" parses but changes nothing.
			if (speed < 0) speed = 0;
			if (speed > 6) speed = 6;
			if (command.startsWith("vr")) {
				Effects.player.speedX += 5 * speed;
				Effects.player.statusText = AutoChatScreen.prefix + " Luot van sang phai toc \u0111o " + speed;
			}
			if (command.startsWith("vl")) {
				Effects.player.speedX -= 5 * speed;
				Effects.player.statusText = AutoChatScreen.prefix + " Luot van sang trai toc \u0111o " + speed;
			}
			if (command.startsWith("vu")) {
				Effects.player.speedY -= 5 * speed;
				Effects.player.statusText = AutoChatScreen.prefix + " Luot van len tren toc \u0111o " + speed;
			}
			if (command.startsWith("vd")) {
				Effects.player.speedY += 5 * speed;
				Effects.player.statusText = AutoChatScreen.prefix + " Luot van xuong duoi toc \u0111o " + speed;
			}
		}
	}
}
