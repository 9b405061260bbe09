/*
 * Closure that proceeds into MainActivity.switchCommentFragment with the activity from state slot
 * 0 and returns null. run's own args are ignored.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.base.BaseFragment2;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityCallbackCall extends AroundClosure {

    public MainActivityCallbackCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        Object commentType = objs[1];
        BaseFragment2 fragment = (BaseFragment2) objs[2];
        JoinPoint joinPoint = (JoinPoint) objs[3];
        // The boxed value in slot 1 is unboxed into the first boolean argument. Slot 2 must hold
        // the BaseFragment2 and slot 3 the join point, in that order.
        MainActivity.switchCommentFragment(ajc$this, Conversions.booleanValue(commentType), fragment, joinPoint);
        return null;
    }

}
