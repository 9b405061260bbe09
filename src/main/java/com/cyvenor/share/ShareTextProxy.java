/*
 * Closure that replays a direct-info dispatch on an activity with one string.
 */
package com.cyvenor.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入的环绕闭包，转发到 MGShareActivity 的原方法体
 */
public class ShareTextProxy extends AroundClosure {
    public ShareTextProxy(Object[] state) {
        super(state);
    }

    /**
     * State order is activity, string, join point; args is unused and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.dispatchDirectInfo_aroundBody4((MGShareActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
