/*
 * Wraps an IabResult as a checked exception. Each constructor either builds a result from a
 * response code and message or takes one directly, and the result's message becomes the exception
 * message.
 */
package com.cyvenor.iab;

/**
 * 内购流程中抛出的异常类
 */
public class IabException extends Exception {

    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        // result must not be null, since getMessage is called on it here. The single-argument
        // constructor passes a null cause.
        super(result.getMessage(), cause);
        mResult = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * 返回交易的结果
     */
    public IabResult getResult() {
        return mResult;
    }
}
