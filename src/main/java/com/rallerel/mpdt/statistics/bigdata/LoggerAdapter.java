package com.rallerel.mpdt.statistics.bigdata;

public abstract class LoggerAdapter extends AbstractLogger {
    @Override
    public void log(int priority, int id, String message, Throwable t) {
        // Forwards every log call to handleError. The id argument is dropped.
        handleError(priority, message, t);
    }
    public abstract void handleError(int priority, String message, Throwable t);

    /**
     * The server's answer, which StatisticsReporter passes as reset(answer); nothing by default.
     */
    public void onSuccess(String response) {
    }

    @Override
    public void reset(String response) {
        onSuccess(response);
    }
}
