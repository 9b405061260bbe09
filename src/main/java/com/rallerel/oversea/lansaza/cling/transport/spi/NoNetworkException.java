/*
 * Initialization failure subtype for an absent network, built from a message alone.
 */
package com.rallerel.oversea.lansaza.cling.transport.spi;

public class NoNetworkException extends InitializationException {
    public NoNetworkException(String message) {
        super(message);
    }
}
