package com.cyvenor.widget;

/**
 * Receives the problems a list holder meets while binding (an image that failed to load, ...),
 * for the adapter's own error log.
 */
public interface AdapterLogger {

    void log(String message);
}
