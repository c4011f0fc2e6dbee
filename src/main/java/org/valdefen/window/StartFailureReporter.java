/*
 * Logs one fixed two-line message saying a new Screen instance stopped.
 */
package org.valdefen.window;

import org.valdefen.util.Log;

class StartFailureReporter {

    public void reportStartFailure() {
        Log.log("New Screen instance trying to start...\nThe new Screen instance stopped.");
    }

}
