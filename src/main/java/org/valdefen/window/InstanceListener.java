package org.valdefen.window;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.valdefen.util.Log;

/* Accepts connections on the shared socket and reacts when another instance announces itself */
final class InstanceListener implements Runnable {

    /**
     * Closing this socket from another thread is what ends run(), since a blocked accept() then
     * throws.
     */
    private ServerSocket serverSocket;

    InstanceListener(ServerSocket socket) {
        serverSocket = socket;
    }

    public final void run() {
        boolean stopped = false;
        while (!stopped) {
            if (serverSocket.isClosed()) {
                stopped = true;
            } else {
                // Clients are served one at a time and only their first line is read; the socket
                // and reader are closed however the read ends.
                try (Socket socket = serverSocket.accept();
                     BufferedReader reader =
                            new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
                    String line = reader.readLine();
                    // readLine() returns null when the client closes without sending a line;
                    // whitespace around the received key is ignored.
                    if (line != null && Screen.SINGLE_INSTANCE_SHARED_KEY.trim().equals(line.trim())) {
                        Log.log("Shared key matched - new Screen instance found");
                        Screen.notifySubListener();
                    }
                } catch (IOException ex) {
                    // Any I/O failure, including the one from closing the socket, stops listening
                    // for good.
                    stopped = true;
                }
            }
        }
    }
}
