/*
 * Replays MyCollectionActivity.showContentArea with the activity from slot 0 and the JoinPoint
 * from slot 1 of the stored array, and returns null.
 */
package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MyCollectionShowContentInvoker extends AroundClosure {
    public MyCollectionShowContentInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) {
        Object[] values = this.state;
        MyCollectionActivity.showContentArea((MyCollectionActivity)values[0], (JoinPoint)values[1]);
        return null;
    }
}
