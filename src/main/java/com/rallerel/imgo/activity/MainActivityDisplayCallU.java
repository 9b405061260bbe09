/*
 * Closure that proceeds into MainActivity.runDeferredStartup with the activity from state slot 0
 * and the join point from slot 1, then returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityDisplayCallU extends AroundClosure {

    public MainActivityDisplayCallU(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        JoinPoint joinPoint = (JoinPoint) objs[1];
        MainActivity.runDeferredStartup(ajc$this, joinPoint);
        return null;
    }

}
