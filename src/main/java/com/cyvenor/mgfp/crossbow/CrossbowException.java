/*
 * Unchecked exception that can also carry a Task2 reference. Every constructor leaves that
 * reference null, and the accessors below read and replace it after construction.
 */
package com.cyvenor.mgfp.crossbow;

import app.crossbow.Task2;

public class CrossbowException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531480L;

    /**
     * Stays null until setExceptionTorrent is called.
     */
    private Task2<?> mExceptionTorrent;

    public CrossbowException(String detailMessage) {
        super(detailMessage);
    }

    public CrossbowException(Throwable throwable) {
        super(throwable);
    }

    public CrossbowException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Task2<?> getExceptionTorrent() {
        return mExceptionTorrent;
    }

    public void setExceptionTorrent(Task2<?> exceptionTorrent) {
        this.mExceptionTorrent = exceptionTorrent;
    }
}
