/*
 * Forwards a captured ErlangSceneLiveDetailFragment, ErlangLiveChatDataEntity and JoinPoint to
 * addNewWordToChat through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailChatDataClosure extends JoinPointInvoker {
    public SceneDetailChatDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must hold an ErlangLiveChatDataEntity or null. Any other type throws
        // ClassCastException before the call.
        ErlangSceneLiveDetailFragment.addNewWordToChat((ErlangSceneLiveDetailFragment) capturedArgs[0], (ErlangLiveChatDataEntity) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
