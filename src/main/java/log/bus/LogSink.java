/*
 * Contract for sinks that take a leveled message, optionally with a throwable.
 */
package log.bus;

import java.util.logging.Level;

public interface LogSink {

    void log(Level level, String msg);

    void logThrowable(Level level, String msg, Throwable thr);
}
