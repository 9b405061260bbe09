/*
 * Closure that proceeds into reportGameOverResult for the MainActivity$13 instance in state slot
 * 0, passing the join point from slot 2 and returning null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity13GameOverCall extends AroundClosure {

    public MainActivity13GameOverCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity$13 ajc$this = (MainActivity$13) objs[0];
        Object success = objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        // Slot 1 holds a boxed value, and Conversions.booleanValue unboxes it for the boolean
        // parameter.
        MainActivity$13.reportGameOverResult(ajc$this, Conversions.booleanValue(success), joinPoint);
        return null;
    }

}
