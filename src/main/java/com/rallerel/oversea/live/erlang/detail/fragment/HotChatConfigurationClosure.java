/*
 * Forwards a captured ErlangLiveHotChatFragment, Configuration and JoinPoint to
 * dispatchConfigChange through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatConfigurationClosure extends JoinPointInvoker {
    public HotChatConfigurationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Values are read from capturedArgs in a fixed slot order, and the method returns null.
        ErlangLiveHotChatFragment.dispatchConfigChange((ErlangLiveHotChatFragment) capturedArgs[0], (Configuration) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
