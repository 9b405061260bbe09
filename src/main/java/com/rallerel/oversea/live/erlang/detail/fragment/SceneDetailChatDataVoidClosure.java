/*
 * Forwards a captured ErlangSceneLiveDetailFragment, ErlangLiveChatDataEntity and JoinPoint to
 * addThemeToChat through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailChatDataVoidClosure extends JoinPointInvoker {
    public SceneDetailChatDataVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The slot layout matches the addNewWordToChat closure, but the target here is
        // addThemeToChat, and the method returns null.
        ErlangSceneLiveDetailFragment.addThemeToChat((ErlangSceneLiveDetailFragment) capturedArgs[0], (ErlangLiveChatDataEntity) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
