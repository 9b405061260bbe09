package com.rallerel.mpdt.statistics.bigdata;

/**
 * The outcome of one report request. StatisticsReporter reports through the AbstractLogger calls:
 * a failure arrives as log(errorType, errorCode, message, cause), the server's answer as
 * reset(answer); here they become onError and onSuccess.
 */
public abstract class RequestCallback extends AbstractLogger {

    public abstract void onError(int errorType, int requestCode, String errorMsg, Throwable e);

    /**
     * The server's answer; nothing by default.
     */
    public void onSuccess(String response) {
    }

    @Override
    public void log(int priority, int id, String message, Throwable t) {
        onError(priority, id, message, t);
    }

    @Override
    public void reset(String response) {
        onSuccess(response);
    }
}
