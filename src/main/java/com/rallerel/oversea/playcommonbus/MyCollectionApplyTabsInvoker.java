package com.rallerel.oversea.playcommonbus;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

/**
 * Replays applyTabs with the activity, the tab list and the join point, in that slot order.
 */
public class MyCollectionApplyTabsInvoker extends a_2 {
    public MyCollectionApplyTabsInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object f(Object[] data) throws Throwable {
        Object[] values = this.a;
        MyCollectionActivity.applyTabs((MyCollectionActivity)values[0], (List)values[1], (JoinPoint)values[2]);
        return null;
    }
}
