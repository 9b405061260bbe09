/*
 * Passes a stored fragment, Bundle and JoinPoint to the static onRestoreInstanceState$advice
 * helper each time the closure is run, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class HotChatRestoreCall extends AroundClosure {
    public HotChatRestoreCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A null Bundle passes the cast and reaches the helper as null.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$onRestoreInstanceState$advice((ErlangLiveHotChatFragment)a[0], (Bundle)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
