/*
 * Reports success with a uuid, or an error code and message.
 */
package com.rallerel.oversea.pay.channel.googleplay;

public interface PayStateListener {
    void onSuccess(String uuid);

    void onError(int errorCode, String errorMsg);
}
