/*
 * Wraps a call to run later: invoke forwards the fragment, Bundle and JoinPoint stored in state
 * slots 0 to 2 to bundleBody.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatBundleInvoker extends AdviceBase {
    public HotChatBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        // Each slot must hold the type its cast expects, or a ClassCastException is thrown.
        ErlangLiveHotChatFragment.bundleBody((ErlangLiveHotChatFragment) args2[0], (Bundle) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
