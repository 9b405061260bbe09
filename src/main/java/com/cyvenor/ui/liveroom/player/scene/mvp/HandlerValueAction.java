/*
 * Defers InnerHandler.handleValueBody to the try-catch aspect. state[0] is the handler, state[1] a
 * boxed boolean that Conversions unboxes, and state[2] the join point, so this slot order must
 * match the caller.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandlerValueAction extends AroundClosure {
    public HandlerValueAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.InnerHandler.handleValueBody((LiveOperationView.InnerHandler)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
