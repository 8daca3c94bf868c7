package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A SOCKS5 proxy on this machine's loopback for the JVM that runs the app (-DsocksProxyHost,
 * -DsocksProxyPort): the older screens load images from fixed addresses with a client that takes
 * no HTTP proxy; each connection to port 80, whatever its host, goes to the stand-in's plain port,
 * which serves the image paths. One to port 443 (twitter4j's https sign-in, which takes no HTTP
 * proxy here) goes to its TLS port. Other ports are refused.
 */
final class Socks {
    private final ServerSocket listener;
    // each connection holds two threads (one a direction) while it lasts
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "stub-socks-pipe");
        thread.setDaemon(true);
        return thread;
    });

    Socks(int port, int httpPort, int tlsPort) throws IOException {
        listener = new ServerSocket();
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket client = listener.accept();
                    executor.execute(() -> serve(client, httpPort, tlsPort));
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-socks");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() throws IOException {
        listener.close();
        executor.shutdownNow();
    }

    private void serve(Socket client, int httpPort, int tlsPort) {
        try (client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            // greeting: version 5, the methods offered; answer "no authentication"
            in.readUnsignedByte();
            in.readFully(new byte[in.readUnsignedByte()]);
            out.write(new byte[] {5, 0});
            // request: version, command (1 = connect), reserved, address type, address, port
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            in.readFully(new byte[type == 1 ? 4 : type == 4 ? 16 : in.readUnsignedByte()]);
            int port = in.readUnsignedShort();
            int target = port == 80 ? httpPort : port == 443 ? tlsPort : -1;
            if (command != 1 || target < 0) {
                out.write(new byte[] {5, 2, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), target)) {
                out.write(new byte[] {5, 0, 0, 1, 127, 0, 0, 1, (byte) (port >> 8), (byte) port});
                out.flush();
                executor.execute(() -> pipe(in, server));
                pipe(server, client);
            }
        } catch (IOException e) {
            // the app or the stand-in closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private static void pipe(Socket from, Socket to) throws IOException {
        from.getInputStream().transferTo(to.getOutputStream());
    }
}
