/*
 * Closure whose run passes the callback, the HttpResponseObject, an untyped third value, a
 * Throwable and the JoinPoint from its constructor array to PraiseRequestCallback.handleResponse,
 * returning null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseResponseClosure extends AroundClosure {
    public PraiseResponseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PraiseRequestCallback.handleResponse((PraiseRequestCallback) state[0], (HttpResponseObject) state[1], state[2], (Throwable) state[3], (JoinPoint) state[4]);
        return null;
    }

}
