/*
 * Base class for loggers. Subclasses must implement log; the other hooks do nothing by default,
 * and isEnabled always returns true. The tag sits in a public field with a getter and setter.
 */
package com.rallerel.mpdt.statistics.bigdata;

public abstract class AbstractLogger {

    // cache tag
    public String tag;

    public String getTag() {
        return this.tag;
    }

    public abstract void log(int priority, int id, String message, Throwable t);

    /**
     * Passes only the priority and message on to logMessage. The tag argument is not stored or
     * forwarded.
     */
    public void logWithTag(int priority, String message, String tag) {
        logMessage(priority, message);
    }

    public boolean isEnabled() {
        return true;
    }

    public void logMessage(int priority, String message) {

    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void flush() {

    }

    public void release() {

    }

    public void reset(String tag) {

    }
}
