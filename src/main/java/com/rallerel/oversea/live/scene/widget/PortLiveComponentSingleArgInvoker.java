/*
 * Deferred call to PortLiveComponentView.showIcon. The array given to the constructor must hold
 * the view at index 0 and the join point at index 1, and run returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.showIcon.
 */
public class PortLiveComponentSingleArgInvoker extends JoinPointInvoker {
    public PortLiveComponentSingleArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) {
        PortLiveComponentView.showIcon((PortLiveComponentView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
