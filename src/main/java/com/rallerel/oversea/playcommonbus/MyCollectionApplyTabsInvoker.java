/*
 * Replays MyCollectionActivity.applyTabs from the array stored at construction: slot 0 is the
 * activity, slot 1 a List and slot 2 the JoinPoint. The run argument is unused.
 */
package com.rallerel.oversea.playcommonbus;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MyCollectionApplyTabsInvoker extends AroundClosure {
    public MyCollectionApplyTabsInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] values = this.state;
        MyCollectionActivity.applyTabs((MyCollectionActivity)values[0], (List)values[1], (JoinPoint)values[2]);
        return null;
    }
}
