/*
 * Defers LiveOperationView.InnerHandler.handleBody to the try-catch aspect. state[0] is the
 * handler and state[1] the join point, and run returns null because the body has no result.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandlerAction extends AroundClosure {
    public HandlerAction(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.InnerHandler.handleBody((LiveOperationView.InnerHandler)state[0], (JoinPoint)state[1]);
        return null;
    }
}
