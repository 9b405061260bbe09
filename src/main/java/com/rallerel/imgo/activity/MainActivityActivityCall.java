/*
 * Closure that proceeds into MainActivity.checkTicketBody. Slot 0 is cast only to
 * android.app.Activity, so any activity held there is accepted. The join point comes from slot 1,
 * and run returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityActivityCall extends AroundClosure {

    public MainActivityActivityCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        android.app.Activity ajc$this = (android.app.Activity) objs[0];
        JoinPoint joinPoint = (JoinPoint) objs[1];
        MainActivity.checkTicketBody(ajc$this, joinPoint);
        return null;
    }

}
