/*
 * Closure that, when around advice proceeds, calls reportReceiveClicked with the MainActivity$13
 * instance from state slot 0 and the join point from slot 1, then returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity13ClickReceiveCall extends AroundClosure {

    public MainActivity13ClickReceiveCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity$13 ajc$this = (MainActivity$13) objs[0];
        JoinPoint joinPoint = (JoinPoint) objs[1];
        MainActivity$13.reportReceiveClicked(ajc$this, joinPoint);
        return null;
    }

}
