package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays adviceStartEdit. A value of the wrong type in either slot throws ClassCastException when
 * f runs.
 */
public class PlayRecordStartEditInvoker extends a_2 {
    public PlayRecordStartEditInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) {
        Object[] values = this.a;
        PlayRecordActivity.adviceStartEdit((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
