/*
 * Forwards a captured ErlangLiveHotChatFragment, Bundle and JoinPoint to applyBundleState, and
 * invoke always returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatBundleClosure extends JoinPointInvoker {
    public HotChatBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The casts throw ClassCastException if capturedArgs is out of order.
        ErlangLiveHotChatFragment.applyBundleState((ErlangLiveHotChatFragment) capturedArgs[0], (Bundle) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
