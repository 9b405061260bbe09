/*
 * Forwards a captured ErlangLiveHotChatFragment and JoinPoint to cleanBarrageAndTheme through
 * JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatRefreshClosure extends JoinPointInvoker {
    public HotChatRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any Throwable from cleanBarrageAndTheme passes through uncaught. Otherwise the method
        // returns null.
        ErlangLiveHotChatFragment.cleanBarrageAndTheme((ErlangLiveHotChatFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]);
        return null;
    }
}
