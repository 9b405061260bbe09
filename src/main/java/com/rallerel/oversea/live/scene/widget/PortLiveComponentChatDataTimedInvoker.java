/*
 * Deferred call to PortLiveComponentView.applyRefresh built on JoinPointInvoker. run reads the
 * stored array by position, so it must hold the view, the chat data entity, a boxed value and the
 * join point, in that order.
 */
package com.rallerel.oversea.live.scene.widget;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.applyRefresh.
 */
public class PortLiveComponentChatDataTimedInvoker extends JoinPointInvoker {
    public PortLiveComponentChatDataTimedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) throws Throwable {
        // state[2] is unboxed before the call, and run returns null because the target returns
        // nothing.
        PortLiveComponentView.applyRefresh((PortLiveComponentView) state[0], (LiveChatDataEntity) state[1], ArgConverter.unbox(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
