package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays adviceBackPressed. The data argument of f is ignored; only the stored array is read.
 */
public class PlayRecordBackPressedInvoker extends a_2 {
    public PlayRecordBackPressedInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) {
        Object[] values = this.a;
        PlayRecordActivity.adviceBackPressed((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
