/*
 * Deferred call to PortLiveComponentView.reportShowWeb. The stored array is read by position as
 * view, two Strings and the join point; run's own arguments are ignored and null is returned.
 */
package com.rallerel.oversea.live.scene.widget;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.reportShowWeb.
 */
public class PortLiveComponentTwoStringInvoker extends JoinPointInvoker {
    public PortLiveComponentTwoStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) {
        PortLiveComponentView.reportShowWeb((PortLiveComponentView) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
