/*
 * Wraps another sink and forwards each call only while the enabled flag is true. Logging can be
 * switched off, or the target swapped, without replacing the wrapper.
 */
package log.bus;

import java.util.logging.Level;

public class ToggleLogSink implements LogSink {

    public LogSink delegate;

    public boolean enabled = true;

    public ToggleLogSink(LogSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(Level level, String msg) {
        // While enabled is true, a null delegate throws here; while it is false, the delegate is
        // never touched.
        if (this.enabled) {
            this.delegate.log(level, msg);
        }
    }

    @Override
    public void logThrowable(Level level, String msg, Throwable thr) {
        if (this.enabled) {
            this.delegate.logThrowable(level, msg, thr);
        }
    }

    public LogSink getDelegate() {
        return this.delegate;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }
}
