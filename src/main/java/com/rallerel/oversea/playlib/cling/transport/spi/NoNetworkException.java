package com.rallerel.oversea.playlib.cling.transport.spi;

/**
 * Indicates no network is available for a protocol.
 */
public class NoNetworkException extends InitializationException {

    /**
     * Handlers that catch InitializationException also catch this subtype.
     */
    public NoNetworkException(String s) {
        super(s);
    }
}
