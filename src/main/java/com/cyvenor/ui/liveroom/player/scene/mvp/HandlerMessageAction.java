/*
 * Defers InnerHandler.handleMessageBody to the try-catch aspect. It passes the handler, its
 * LiveOperationView, the Android Message and the join point in that order, and the casts in run
 * depend on that order.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandlerMessageAction extends AroundClosure {
    public HandlerMessageAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        //先获取传递过来的参数，然后再强转下
        LiveOperationView.InnerHandler.handleMessageBody((LiveOperationView.InnerHandler)state[0], (LiveOperationView) state[1], (Message)state[2], (JoinPoint)state[3]);
        return null;
    }
}
