/*
 * Closure state holds the fragment, a HotChatCallback and the JoinPoint; run feeds them to the
 * static applyCallback$advice helper and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import hotchat.HotChatCallback;

/** Around closure that invokes the original body of the advised method. */
public class HotChatTargetCall extends AroundClosure {
    public HotChatTargetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not read; values come only from this.state, captured by the
        // constructor.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$applyCallback$advice((ErlangLiveHotChatFragment)a[0], (HotChatCallback)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
