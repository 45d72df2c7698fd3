package com.silvershield.onepiece;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.ServerLink;

/**
 * Single instance of the app; its static instance lets other screens find the Display and the game
 * Screen.
 */
public final class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public Screen screen;

    /**
     * The world, the server link and the loop start once; a resume only shows the Screen again.
     */
    protected void startApp() {
        // Set on every start, before anything that looks up the Display through it.
        instance = this;
        if (screen == null) {
            Game.init();
            // The address comes from the app's Server-URL attribute.
            ServerLink.open(getAppProperty("Server-URL"));
            screen = new Screen();
            new Thread(screen).start();
        }
        Display.getDisplay(this).setCurrent(screen);
    }

    /**
     * The loop thread is not stopped here, so the game keeps updating while paused.
     */
    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
