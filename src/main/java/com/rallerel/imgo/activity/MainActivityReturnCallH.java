/*
 * Closure that proceeds into MainActivity.getReferrerField. Unlike the void closures, it hands
 * that method's return value back as run's result, so the advice can return it.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityReturnCallH extends AroundClosure {

    public MainActivityReturnCallH(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        JoinPoint joinPoint = (JoinPoint) objs[1];
        return MainActivity.getReferrerField(ajc$this, joinPoint);
    }

}
