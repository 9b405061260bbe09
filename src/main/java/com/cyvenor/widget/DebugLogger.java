/*
 * Log sink; CommonViewHolder sends image load failures to logError.
 */
package com.cyvenor.widget;

public interface DebugLogger {
    void logError(String msg);
    void log(String msg);
}
