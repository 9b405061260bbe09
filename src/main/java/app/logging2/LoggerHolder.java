/*
 * Holds the process-wide Logger2, a LogcatLogger at start; setLogger or the public field can
 * replace it.
 */
package app.logging2;

public final class LoggerHolder {
    public static Logger2 logger = new LogcatLogger();

    public static Logger2 getLogger() {
        return logger;
    }

    public static void setLogger(Logger2 logger) {
        LoggerHolder.logger = logger;
    }
}
