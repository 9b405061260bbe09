/*
 * Unchecked exception for initialization failures, carrying a message and optionally the
 * underlying cause.
 */
package com.rallerel.oversea.lansaza.cling.transport.spi;

public class InitializationException extends RuntimeException {
    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
