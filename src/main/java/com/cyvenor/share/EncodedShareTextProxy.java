/*
 * Closure that replays a share-launch call taking text, an int type and a callback when the aspect
 * proceeds.
 */
package com.cyvenor.share;

import android.content.Context;

import com.cyvenor.share.callback.ShareCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入的环绕闭包，转发到 MGShareActivity 的原方法体
 */
public class EncodedShareTextProxy extends AroundClosure {
    public EncodedShareTextProxy(Object[] state) {
        super(state);
    }

    /**
     * state must hold context, string, boxed int, callback and join point in that order, or a cast
     * throws ClassCastException; the result is always null.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.launchWithDataType_aroundBody3((Context) state[0], (String) state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]), (ShareCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
