/*
 * Passes each message to LogController.log_d along with two fixed string arguments.
 */
package app.dlna.log;

import app.log4.LogController;

public class DlnaLogger {

    public static void logDlna(String message) {
        LogController.log_d("00", "DLNALogger", message);
    }
}
