/*
 * Passes a captured call to VideoBarrageLayer.InnerHandler.callSuperHandleMessage_aroundBody, with
 * the handler from state[0], the Android Message from state[1] and the JoinPoint from state[2].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoBarrageLayerInnerHandlerWithMessage extends JoinPointInvoker {
    public VideoBarrageLayerInnerHandlerWithMessage(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The Message is passed as captured; run does not copy or recycle it.
        VideoBarrageLayer.InnerHandler.callSuperHandleMessage_aroundBody((VideoBarrageLayer.InnerHandler) state[0],
                (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
