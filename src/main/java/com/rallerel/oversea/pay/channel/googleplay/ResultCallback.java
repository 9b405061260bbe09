/*
 * Callback that reports either a product detail string, or an integer error code with a message.
 */
package com.rallerel.oversea.pay.channel.googleplay;

public interface ResultCallback {
    void onSuccess(String productDetail);

    void onError(int code, String msg);
}
