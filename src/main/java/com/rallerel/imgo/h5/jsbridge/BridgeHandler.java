/*
 * Bridge handler contract: handle takes a data string and a callback to reply through; send takes
 * data only.
 */
package com.rallerel.imgo.h5.jsbridge;

public interface BridgeHandler {

    void handle(String data, ResponseCallback callback);

    void send(String data);
}
