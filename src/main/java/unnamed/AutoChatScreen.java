/*
 * Edits two CommandHandler settings in a form. The text field starts from autoChatText, and the
 * delay field shows chatDelay in whole seconds. OK writes both back and shows the game Screen
 * again.
 */
package unnamed;

import com.silvershield.onepiece.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The mod's auto chat settings: the lines to say in turn, and the seconds between them.
 */
public final class AutoChatScreen extends Form implements CommandListener {
    public static String prefix = "[Mod]";
    private final TextField text = new TextField("Text", CommandHandler.autoChatText, 500, TextField.ANY);
    /**
     * chatDelay is kept in milliseconds, so 15000 shows here as 15.
     */
    private final TextField delay = new TextField("Delay (s)", String.valueOf(CommandHandler.chatDelay / 1000L), 6,
            TextField.NUMERIC);

    public AutoChatScreen() {
        super("Auto chat");
        append(text);
        append(delay);
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    public static String[] splitLines(String text) {
        // Game.split drops empty pieces, so "a\n\nb" gives two lines, not three.
        return Game.split(text, '\n');
    }

    public void commandAction(Command c, Displayable d) {
        CommandHandler.autoChatText = text.getString();
        // The seconds typed are turned back into milliseconds, so 20 becomes 20000.
        CommandHandler.chatDelay = Long.parseLong(delay.getString()) * 1000L;
        Display.getDisplay(GameMidlet.instance).setCurrent(GameMidlet.instance.screen);
    }
}
