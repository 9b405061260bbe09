package com.rallerel.mpdt.statistics.bigdata;

public abstract class LoggerAdapter extends AbstractLogger {
    @Override
    public void log(int priority, int id, String message, Throwable t) {
        // Forwards every log call to handleError. The id argument is dropped.
        handleError(priority, message, t);
    }
    public abstract void handleError(int priority, String message, Throwable t);
}
