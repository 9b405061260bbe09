/*
 * AspectJ around closure that calls SuperVideoTask.pickFastRouter with the task, a raw List and
 * the join point from state. It returns the call's result and propagates any Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperVideoTask.pickFastRouter
 */
public class PickFastRouterInvoker extends AroundClosure {

    public PickFastRouterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] v = this.state;
        return SuperVideoTask.pickFastRouter((SuperVideoTask) v[0], (List) v[1], (JoinPoint) v[2]);
    }
}
