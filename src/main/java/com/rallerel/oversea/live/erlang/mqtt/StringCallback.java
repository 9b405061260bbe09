/*
 * Reports either a string result on success or a failure message.
 */
package com.rallerel.oversea.live.erlang.mqtt;

public interface StringCallback {
    void onSuccess(String result);

    void onFailure(String message);
}
