/*
 * Stand-in for com.lidroid.xutils.exception.DbException (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.exception;

/** A database operation that failed. */
public class DbException extends Exception {
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
