package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class HotChatLongCall extends AroundClosure {
    public HotChatLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 goes through Conversions.booleanValue; declares Throwable so checked exceptions from the advised
        // body reach the caller.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$visibleChangedAdvice$advice((ErlangLiveHotChatFragment)a[0], Conversions.booleanValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
