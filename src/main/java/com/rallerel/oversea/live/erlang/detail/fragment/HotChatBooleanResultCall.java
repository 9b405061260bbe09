package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class HotChatBooleanResultCall extends AroundClosure {
    public HotChatBooleanResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the void closures, this returns the advised result through Conversions.booleanObject; slots are
        // fragment then JoinPoint.
        Object[] a = this.state; return Conversions.booleanObject(ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$isFullScreenAdvice$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]));
    }
}
