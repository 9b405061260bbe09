/*
 * Wraps the captured arguments of one share-launch call and replays them when the aspect proceeds.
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
public class EncodedShareInfoProxy extends AroundClosure {
    public EncodedShareInfoProxy(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads the state array as context, share info, a boxed int unboxed by
     * Conversions.intValue, callback and join point; returns null.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.launchWithInfoType_aroundBody1(
                (Context) state[0], (ShareInfo) state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]), (ShareCallback) state[3], (JoinPoint) state[4]);
        return null;

    }
}
