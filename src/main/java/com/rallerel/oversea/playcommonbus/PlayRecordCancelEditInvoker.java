/*
 * Replays PlayRecordActivity.adviceCancelEdit using the activity in slot 0 and the JoinPoint in
 * slot 1 of the stored array. The run argument is ignored.
 */
package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayRecordCancelEditInvoker extends AroundClosure {
    public PlayRecordCancelEditInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) {
        Object[] values = this.state;
        PlayRecordActivity.adviceCancelEdit((PlayRecordActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
