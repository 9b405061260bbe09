/*
 * Replays MyCollectionActivity.afterRemoveCollect from the stored array. Slot 0 holds the
 * activity, slots 1 to 3 hold three boxed booleans unboxed through Conversions, and slot 4 holds
 * the JoinPoint. Returns null.
 */
package com.rallerel.oversea.playcommonbus;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyCollectionRemoveCollectInvoker extends AroundClosure {
    public MyCollectionRemoveCollectInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] values = this.state;
        MyCollectionActivity.afterRemoveCollect(((MyCollectionActivity)values[0]), Conversions.booleanValue(values[1]), Conversions.booleanValue(values[2]), Conversions.booleanValue(values[3]), (JoinPoint)values[4]);
        return null;
    }
}
