/*
 * ResponseCallback that discards every response it receives, for callers that need a non-null
 * callback.
 */
package com.rallerel.imgo.h5.jsbridge;

public class NoOpResponseCallback implements ResponseCallback {
    @Override
    public void onResponse(String responseData) {}
}
