/*
 * Deferred call to PortLiveComponentView.reportHideWeb. run casts the stored array by position as
 * view, String, join point, so any other order fails with ClassCastException; it returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.reportHideWeb.
 */
public class PortLiveComponentStringInvoker extends JoinPointInvoker {
    public PortLiveComponentStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) {
        PortLiveComponentView.reportHideWeb((PortLiveComponentView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
