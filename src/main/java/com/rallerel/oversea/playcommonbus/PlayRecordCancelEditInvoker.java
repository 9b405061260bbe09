package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays adviceCancelEdit and always returns null.
 */
public class PlayRecordCancelEditInvoker extends a_2 {
    public PlayRecordCancelEditInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) {
        Object[] values = this.a;
        PlayRecordActivity.adviceCancelEdit((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
