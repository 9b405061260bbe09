/*
 * Calls ErlangMGLiveTabLayout.notifyVisibleChildren with the layout from state slot 0 and the
 * JoinPoint from slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MGLiveTabLayoutNotifyVisibleChildrenInvoker extends JoinPointInvoker {
    public MGLiveTabLayoutNotifyVisibleChildrenInvoker(Object[] state) {
        super(state);
    }

    /**
     * Declared to throw Throwable, so failures inside notifyVisibleChildren are not caught here.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangMGLiveTabLayout.notifyVisibleChildren((ErlangMGLiveTabLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
