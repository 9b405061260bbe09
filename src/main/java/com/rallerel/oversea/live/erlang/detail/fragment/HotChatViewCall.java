/*
 * Calls the static initViewsAdvice$advice helper with four values kept as closure state: the
 * fragment, a View, a Bundle and the JoinPoint, in that order.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatViewCall extends AroundClosure {
    public HotChatViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared so the helper's exceptions leave run unchanged.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$initViewsAdvice$advice((ErlangLiveHotChatFragment)a[0], (View)a[1], (Bundle)a[2], (org.aspectj.lang.JoinPoint)a[3]); return null;
    }
}
