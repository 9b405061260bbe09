/*
 * Wraps a deferred call to PortLiveComponentView.parseChild. The array given to the constructor is
 * kept by the JoinPointInvoker base and read back by position in run, so its order must be view,
 * chat data entity, join point.
 */
package com.rallerel.oversea.live.scene.widget;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Closure that forwards its stored arguments to PortLiveComponentView.parseChild and boxes the result.
 */
public class PortLiveComponentChatDataResultInvoker extends JoinPointInvoker {
    public PortLiveComponentChatDataResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] fArgs) {
        // The fArgs passed to run are ignored. The result is boxed through ArgConverter so run can
        // return it as an Object.
        return ArgConverter.box(PortLiveComponentView.parseChild((PortLiveComponentView) state[0], (LiveChatDataEntity) state[1], (JoinPoint) state[2]));
    }
}
