/*
 * Deferred call to PortLiveComponentView.applyChildState. The stored array must hold the view and
 * then the join point. run ignores its own arguments and returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.applyChildState.
 */
public class PortLiveComponentNoArgInvoker extends JoinPointInvoker {
    public PortLiveComponentNoArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) throws Throwable {
        PortLiveComponentView.applyChildState((PortLiveComponentView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
