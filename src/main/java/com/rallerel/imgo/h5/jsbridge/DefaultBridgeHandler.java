/*
 * Ignores its input and answers each call with a fixed string, but only when a callback is given;
 * it implements MessageHandler, not BridgeHandler.
 */
package com.rallerel.imgo.h5.jsbridge;

public class DefaultBridgeHandler implements MessageHandler {

    @Override
    public void handle(String data, ResponseCallback callback) {
        if (callback != null) {
            callback.onResponse("DefaultHandler response data");
        }
    }
}
