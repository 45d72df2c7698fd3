/*
 * Starts the real MIDlet on the headless emulator and drives it as a user would: the game loop
 * must advance, a key press must move the hero, and a chat command must lead through a TextBox to
 * the auto-chat form. Its settings then land in CommandHandler.
 */
package com.silvershield.onepiece;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import unnamed.AutoChatScreen;
import unnamed.CommandHandler;
import unnamed.Device;
import unnamed.Effects;
import unnamed.Game;

public class MidletTest {
    /**
     * setCurrent takes effect on the emulator's event thread.
     */
    private static Object shown(Display display, Class<?> kind) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 seconds; on timeout it returns whatever is
        // shown, so the caller's assert or cast fails.
        for (int i = 0; i < 100 && !kind.isInstance(display.getCurrent()); ++i) {
            Thread.sleep(20);
        }
        return display.getCurrent();
    }

    @Test
    public void startsTheLoopAndRunsTheCommandBoxKeysAndAutoChatScreen() throws Exception {
        // Device.start runs once per JVM, so later calls do nothing.
        Device.start("com.silvershield.onepiece.GameMidlet");
        Display display = Display.getDisplay(GameMidlet.instance);
        Screen screen = GameMidlet.instance.screen;
        assertSame(screen, shown(display, Screen.class));
        int frame = Game.frame;
        Thread.sleep(500);
        // Game.frame only grows while the loop is running.
        assertTrue("the loop runs", Game.frame > frame);

        int x = Effects.player.x;
        screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
        assertEquals(x + 8, Effects.player.x);

        // The chat command is a private field, read by reflection to fire it.
        Field chat = Screen.class.getDeclaredField("chat");
        chat.setAccessible(true);
        screen.commandAction((Command) chat.get(screen), screen);
        TextBox box = (TextBox) shown(display, TextBox.class);
        box.setString("atc");
        // OK on the box with "atc" opens the auto-chat form.
        screen.commandAction(new Command("OK", Command.OK, 1), box);
        Form form = (Form) shown(display, AutoChatScreen.class);

        ((TextField) form.get(0)).setString("hi\nthere");
        ((TextField) form.get(1)).setString("3");
        ((AutoChatScreen) form).commandAction(null, form);
        assertEquals("hi\nthere", CommandHandler.autoChatText);
        // The delay field is in seconds: "3" becomes 3000 ms.
        assertEquals(3000, CommandHandler.chatDelay);
        assertSame(screen, shown(display, Screen.class));
    }
}
