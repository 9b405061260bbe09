/*
 * Reports a config request's outcome: the response body on success, or codes and a message on
 * failure.
 */
package com.rallerel.config.net;

public interface ConfigHttpTaskCallBack {
    void failed(String resultData, int errorCode, int httpCode, String errorMsg);
    void success(String resultData);
}
