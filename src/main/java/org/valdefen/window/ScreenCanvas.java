package org.valdefen.window;

import java.awt.Canvas;

import org.valdefen.util.Log;

final class ScreenCanvas extends Canvas implements Runnable {

    private Thread thread;

    public final void run() {
        /* Make this canvas the Screen's parent */
        Screen.setParent(this);
        /* Start the Screen */
        Screen.start();
    }

    @Override
    public final void addNotify() {
        super.addNotify();
        // The Screen runs on its own thread, started each time the canvas gets a native peer.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public final void removeNotify() {
        Screen.stop();
        try {
            // Wait for the Screen thread to finish before the peer is released.
            thread.join();
        } catch (InterruptedException e) {
            Log.err(e);
        }
        // The parent that calls this is already removing or disposing the canvas; removing it
        // here again would call removeNotify again, without end.
        super.removeNotify();
    }
}
