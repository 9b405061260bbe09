/*
 * Closure that replays a dispatch call on an activity when the aspect proceeds.
 */
package com.cyvenor.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入的环绕闭包，转发到 MGShareActivity 的原方法体
 */
public class ShareOpenProxy extends AroundClosure {
    public ShareOpenProxy(Object[] state) {
        super(state);
    }

    /**
     * Needs only two state slots, the activity and the join point; returns null.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.dispatchOneType_aroundBody2((MGShareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
