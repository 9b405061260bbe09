/*
 * Sends debug messages to LogController under one P2P tag that can be reassigned.
 */
package app.net;

import app.log4.LogController;

public class P2pLogger {
    public static String P2P_TAG = "P2P-10.1.0_0_oversea";

    public static void logMessage(String message) {
        LogController.logDebug("80", P2P_TAG, message);
    }
}
