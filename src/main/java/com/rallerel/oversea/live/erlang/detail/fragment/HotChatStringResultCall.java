package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class HotChatStringResultCall extends AroundClosure {
    public HotChatStringResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the advised method's result through Conversions.booleanObject instead of null; slots are fragment,
        // String, then JoinPoint.
        Object[] a = this.state; return Conversions.booleanObject(ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$showBarrageInput$advice((ErlangLiveHotChatFragment)a[0], (String)a[1], (org.aspectj.lang.JoinPoint)a[2]));
    }
}
