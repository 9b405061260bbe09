/*
 * Forwards a captured ErlangLiveHotChatFragment, android Message and JoinPoint to
 * checkBarrageBgMessage through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HotChatMessageClosure extends JoinPointInvoker {
    public HotChatMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Exceptions from checkBarrageBgMessage propagate, because invoke declares Throwable and
        // catches nothing.
        ErlangLiveHotChatFragment.checkBarrageBgMessage((ErlangLiveHotChatFragment) capturedArgs[0], (Message) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
