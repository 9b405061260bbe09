package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatRefreshCall extends AroundClosure {
    public HotChatRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Two slots only, the fragment and the JoinPoint; any further entries in this.state are
        // ignored.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$syncInputTextAndDismiss$advice((ErlangLiveHotChatFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
