/*
 * Forwards a captured ErlangSceneLiveDetailFragment, android Message and JoinPoint to
 * handleFragmentMessage through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneDetailMessageClosure extends JoinPointInvoker {
    public SceneDetailMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is cast to android.os.Message. All casts run in slot order before
        // handleFragmentMessage is entered.
        ErlangSceneLiveDetailFragment.handleFragmentMessage((ErlangSceneLiveDetailFragment) capturedArgs[0], (Message) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
