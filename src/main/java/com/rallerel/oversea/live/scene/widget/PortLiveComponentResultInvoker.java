package com.rallerel.oversea.live.scene.widget;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.syncCurrentChild and boxes the result.
 */
public class PortLiveComponentResultInvoker extends JoinPointInvoker {
    public PortLiveComponentResultInvoker(Object[] args) {
        super(args);
    }

    /**
     * The state order is view, join point. The primitive result is boxed because run returns an
     * Object.
     */
    @Override
    public Object run(Object[] fArgs) {
        return ArgConverter.box(PortLiveComponentView.syncCurrentChild((PortLiveComponentView) state[0], (JoinPoint) state[1]));
    }
}
