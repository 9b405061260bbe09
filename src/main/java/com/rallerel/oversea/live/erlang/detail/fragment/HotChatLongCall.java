package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import b80.e_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatLongCall extends a_2 {
    public HotChatLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 1 goes through e_2.b; declares Throwable so checked exceptions from the advised
        // body reach the caller.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$visibleChangedAdvice$advice((ErlangLiveHotChatFragment)a[0], e_2.b(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
