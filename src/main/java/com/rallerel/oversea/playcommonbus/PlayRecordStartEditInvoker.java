package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays adviceStartEdit. A value of the wrong type in either slot throws ClassCastException when
 * run runs.
 */
public class PlayRecordStartEditInvoker extends AroundClosure {
    public PlayRecordStartEditInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) {
        Object[] values = this.state;
        PlayRecordActivity.adviceStartEdit((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
