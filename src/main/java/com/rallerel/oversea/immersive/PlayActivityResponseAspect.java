/*
 * Invokes ImmersivePlayActivity$7.onSuccessResponseImpl with the callback, an HttpResponseObject,
 * an uncast object, a throwable and the join point from state slots 0 to 4.
 */
package com.rallerel.oversea.immersive;

import com.cyvenor.task.http.HttpResponseObject;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven response body of {@code ImmersivePlayActivity$7}.
 */
public class PlayActivityResponseAspect extends JoinPointInvoker {

    public PlayActivityResponseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$7.onSuccessResponseImpl((ImmersivePlayActivity$7) state[0], (HttpResponseObject) state[1],
                state[2], (Throwable) state[3], (JoinPoint) state[4]);
        return null;
    }
}
