/*
 * Closure for the aspect runtime: it takes the listener, the position and the join point from the
 * constructor's state array, in that order, and forwards them to
 * TabPageChangeListener.dispatchPageSelected.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragment11Invoker extends JoinPointInvoker {

    public DetailFragment11Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TabPageChangeListener listener = (TabPageChangeListener) state[0];
        // The position is stored as an object, so it is unboxed before the call.
        int position = ArgConverter.intValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        TabPageChangeListener.dispatchPageSelected(listener, position, joinPoint);
        return null;
    }

}
