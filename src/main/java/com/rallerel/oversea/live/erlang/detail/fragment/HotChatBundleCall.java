package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatBundleCall extends AroundClosure {
    public HotChatBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects slot 0 the fragment, slot 1 a Bundle, slot 2 the JoinPoint; a wrong type throws
        // ClassCastException.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$init$advice((ErlangLiveHotChatFragment)a[0], (Bundle)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
