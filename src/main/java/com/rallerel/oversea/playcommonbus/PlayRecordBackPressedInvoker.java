package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays adviceBackPressed. The data argument of run is ignored; only the stored array is read.
 */
public class PlayRecordBackPressedInvoker extends AroundClosure {
    public PlayRecordBackPressedInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) {
        Object[] values = this.state;
        PlayRecordActivity.adviceBackPressed((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
