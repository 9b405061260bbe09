/*
 * Forwards a captured ErlangLiveHotChatFragment, LiveConfigEntity and JoinPoint to applyLiveConfig
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

public class HotChatConfigClosure extends JoinPointInvoker {
    public HotChatConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Nothing is caught here, so anything that applyLiveConfig throws passes to the caller of
        // invoke.
        ErlangLiveHotChatFragment.applyLiveConfig((ErlangLiveHotChatFragment) capturedArgs[0], (LiveConfigEntity) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
