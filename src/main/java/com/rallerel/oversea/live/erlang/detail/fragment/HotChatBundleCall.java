package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class HotChatBundleCall extends a_2 {
    public HotChatBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects slot 0 the fragment, slot 1 a Bundle, slot 2 the JoinPoint; a wrong type throws
        // ClassCastException.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$init$advice((ErlangLiveHotChatFragment)a[0], (Bundle)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
