package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

/**
 * Five slots in fixed order: the activity, three values passed through e_2, and the join point.
 * Shifting any slot breaks the casts.
 */
public class MyCollectionRemoveCollectInvoker extends AroundClosure {
    public MyCollectionRemoveCollectInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] values = this.state;
        MyCollectionActivity.afterRemoveCollect(((MyCollectionActivity)values[0]), e_2.b(values[1]), e_2.b(values[2]), e_2.b(values[3]), (JoinPoint)values[4]);
        return null;
    }
}
