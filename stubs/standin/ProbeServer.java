// Stand-in for the outside host that the app's connectivity probe connects to: a TCP listener
// on 127.0.0.1 that accepts each connection and closes it, so the probe finds the app online.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ProbeServer {
    private final ServerSocket socket;

    private ProbeServer(ServerSocket socket) {
        this.socket = socket;
    }

    public static ProbeServer start(int port) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket ignored = socket.accept()) {
                    // accepted and closed
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "ProbeServer");
        acceptor.setDaemon(true);
        acceptor.start();
        return new ProbeServer(socket);
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
