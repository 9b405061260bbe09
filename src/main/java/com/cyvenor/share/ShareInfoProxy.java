/*
 * Closure that replays a share-launch call with a context, share info, a string and a callback
 * when the aspect proceeds.
 */
package com.cyvenor.share;

import android.content.Context;

import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.callback.ShareCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入的环绕闭包，转发到 MGShareActivity 的原方法体
 */
public class ShareInfoProxy extends AroundClosure {
    public ShareInfoProxy(Object[] state) {
        super(state);
    }

    /**
     * Slot 2 is a String here rather than a boxed int; the five casts follow the state order, and
     * args is ignored.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.launchWithInfoOneType_aroundBody0(
                (Context) state[0], (ShareInfo) state[1], (String) state[2], (ShareCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
