/*
 * Forwards a captured ErlangSceneLiveDetailFragment, ErlangLiveInfoEntity and JoinPoint to
 * handleLiveInfoUpdate through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailLiveInfoClosure extends JoinPointInvoker {
    public SceneDetailLiveInfoClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object invoke(Object[] args) throws Throwable {
        // A mis-ordered capturedArgs fails with ClassCastException before the call. Any Throwable
        // from handleLiveInfoUpdate reaches the caller.
        ErlangSceneLiveDetailFragment.handleLiveInfoUpdate((ErlangSceneLiveDetailFragment) capturedArgs[0], (ErlangLiveInfoEntity) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
