// Stand-in for the game's server: a plain relay for trying the client on this machine; not the real server.
//
// Run: java stubs/GameServer.java [port]   (default port 5555)
// Each client is named player<N>; lines it sends are printed here, and
// "chat <text>" is relayed to every client as "chat <name> <text>".
// Lines typed on this server's stdin are sent as-is to every client.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GameServer {

    // One connected client: its name and where to write to it.
    static class Client {
        final String name;
        final Socket socket;
        final OutputStream out;

        Client(String name, Socket socket) throws IOException {
            this.name = name;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }
    }

    // Shared between the accept loop, reader threads and the stdin thread.
    static final List<Client> clients = new ArrayList<Client>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5555;
        ServerSocket server = new ServerSocket(port);
        System.out.println("listening on " + port);

        // Operator input goes to everyone; on EOF just stop reading, keep serving.
        Thread console = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(System.in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        broadcast(line);
                    }
                } catch (IOException e) {
                    System.out.println("stdin: " + e.getMessage());
                }
            }
        });
        console.setDaemon(true);
        console.start();

        int count = 0;
        while (true) {
            Socket socket = server.accept();
            count++;
            final Client client = new Client("player" + count, socket);
            synchronized (clients) {
                clients.add(client);
            }
            System.out.println(client.name + " connected");
            new Thread(new Runnable() {
                public void run() {
                    serve(client);
                }
            }).start();
        }
    }

    // Reads one client's lines until it goes away.
    static void serve(Client client) {
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(client.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine splits on '\n' but a stray '\r' can still trail.
                if (line.endsWith("\r")) {
                    line = line.substring(0, line.length() - 1);
                }
                System.out.println(client.name + ": " + line);
                if (line.startsWith("chat ")) {
                    broadcast("chat " + client.name + " " + line.substring(5));
                }
            }
        } catch (IOException e) {
            // Connection reset etc.: treat like a normal leave.
        }
        drop(client);
    }

    // Sends a line to all clients; any that can't be written to are dropped.
    static void broadcast(String line) {
        byte[] data = (line + "\n").getBytes(StandardCharsets.UTF_8);
        List<Client> dead = new ArrayList<Client>();
        synchronized (clients) {
            for (Client c : clients) {
                try {
                    c.out.write(data);
                    c.out.flush();
                } catch (IOException e) {
                    dead.add(c);
                }
            }
        }
        for (Client c : dead) {
            drop(c);
        }
    }

    // Removes a client once; prints "left" only the first time.
    static void drop(Client client) {
        boolean removed;
        synchronized (clients) {
            removed = clients.remove(client);
        }
        try {
            client.socket.close();
        } catch (IOException e) {
            // Already closed; nothing to do.
        }
        if (removed) {
            System.out.println(client.name + " left");
        }
    }
}
