/*
 * Replays MyCollectionActivity.onSelectionChanged from the stored array in slot order: the
 * activity, an int and two booleans unboxed through Conversions, a List, then the JoinPoint. The
 * run argument is ignored and null is returned.
 */
package com.rallerel.oversea.playcommonbus;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyCollectionSelectionInvoker extends AroundClosure {
    public MyCollectionSelectionInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] values = this.state;
        MyCollectionActivity.onSelectionChanged(((MyCollectionActivity)values[0]), Conversions.intValue(values[1]), Conversions.booleanValue(values[2]), Conversions.booleanValue(values[3]), ((List)values[4]), (JoinPoint)values[5]);
        return null;
    }
}
