package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays updateCurrentTabTitle from the stored activity and join point.
 */
public class MyCollectionTabTitleInvoker extends a_2 {
    public MyCollectionTabTitleInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) {
        Object[] values = this.a;
        MyCollectionActivity.updateCurrentTabTitle((MyCollectionActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
