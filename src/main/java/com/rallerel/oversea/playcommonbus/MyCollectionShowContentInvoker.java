package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays showContentArea. Slot 0 holds the activity and slot 1 the join point.
 */
public class MyCollectionShowContentInvoker extends a_2 {
    public MyCollectionShowContentInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) {
        Object[] values = this.a;
        MyCollectionActivity.showContentArea((MyCollectionActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
