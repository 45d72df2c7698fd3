package com.silvershield.onepiece;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.CommandHandler;
import unnamed.Effects;
import unnamed.Game;

/**
 * The game's canvas and loop. The direction keys move the hero; "Chat" opens the command box.
 */
public final class Screen extends Canvas implements Runnable, CommandListener {
    /**
     * Set once when the Screen is made; Game.render uses them for the camera and the HUD.
     */
    public static int width, height;
    private final Command chat = new Command("Chat", Command.SCREEN, 1);
    private final Command ok = new Command("OK", Command.OK, 1);
    private TextBox box;

    public Screen() {
        width = getWidth();
        height = getHeight();
        addCommand(chat);
        setCommandListener(this);
    }

    /**
     * CommandHandler.loopDelay is the pause between frames, so td raises the game's speed.
     */
    public void run() {
        // This loop never ends; it runs until the app is destroyed.
        while (true) {
            Game.update();
            // serviceRepaints blocks until paint has run, so each update is drawn before the next
            // pause, and no update runs during paint.
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(CommandHandler.loopDelay);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        Game.render(new Painter(g));
    }

    /**
     * Keys move the hero a fixed 8 px per press, directly, with no wall test.
     */
    protected void keyPressed(int keyCode) {
        // getGameAction maps the device's key code, so the arrow keys and the number keys both
        // work.
        switch (getGameAction(keyCode)) {
            case UP:
                Effects.player.y -= 8;
                break;
            case DOWN:
                Effects.player.y += 8;
                break;
            case LEFT:
                Effects.player.x -= 8;
                break;
            case RIGHT:
                Effects.player.x += 8;
                break;
            default:
                break;
        }
    }

    /**
     * The Screen is shown again before the command runs, so a command may show a screen of its own.
     */
    public void commandAction(Command c, Displayable d) {
        Display display = Display.getDisplay(GameMidlet.instance);
        if (c == chat) {
            // A new box each time, holding up to 200 characters.
            box = new TextBox("Chat", "", 200, TextField.ANY);
            box.addCommand(ok);
            box.setCommandListener(this);
            display.setCurrent(box);
        } else {
            display.setCurrent(this);
            CommandHandler.run(box.getString());
        }
    }
}
