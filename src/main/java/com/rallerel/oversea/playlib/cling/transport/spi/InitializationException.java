/*
 * Unchecked exception for transport protocols that fail to start, carrying a message and
 * optionally the underlying cause.
 */
package com.rallerel.oversea.playlib.cling.transport.spi;

/**
 * Indicates initialisation failed in transport protocols.
 */
public class InitializationException extends RuntimeException {

    public InitializationException(String s) {
        super(s);
    }

    public InitializationException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
