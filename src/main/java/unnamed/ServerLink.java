package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The line link to the game's server: each line it sends goes to Game.receive. Without a server the
 * game runs on alone and send does nothing.
 */
public final class ServerLink implements Runnable {
    /**
     * Set by the reader thread and read by send on any thread. It is null whenever there is no
     * live link.
     */
    private static OutputStream out;
    private final String url;

    private ServerLink(String url) {
        this.url = url;
    }

    /**
     * url is the app property Server-URL; null means this machine.
     */
    public static void open(String url) {
        // Connecting and reading run on their own thread, so the caller never waits on the
        // network.
        new Thread(new ServerLink(url == null ? "socket://localhost:5555" : url)).start();
    }

    public void run() {
        try {
            StreamConnection c = (StreamConnection) Connector.open(url);
            InputStream in = c.openInputStream();
            out = c.openOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                // Lines end at \n, and \r is dropped, so \r\n works too. Bytes are decoded only
                // once the line is whole, so a UTF-8 character split across reads stays intact.
                if (b == '\n') {
                    // Game.receive runs on this reader thread.
                    Game.receive(new String(line.toByteArray(), "UTF-8"));
                    line.reset();
                } else if (b != '\r') {
                    line.write(b);
                }
            }
        } catch (IOException e) {
            // no server
        }
        // Reached at end of stream or on an I/O error. A last line without \n is never passed on.
        out = null;
    }

    public static void send(String line) {
        // Read once into a local, so a reset to null cannot come between the check and the write.
        OutputStream o = out;
        if (o != null) {
            try {
                o.write((line + "\n").getBytes("UTF-8"));
                o.flush();
            } catch (IOException e) {
                // A failed write drops the link for every later send.
                out = null;
            }
        }
    }
}
