/*
 * Forwards a captured ErlangSceneLiveDetailFragment, ErlangStarListEntity and JoinPoint to
 * handleStarListUpdate through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailStarListClosure extends JoinPointInvoker {
    public SceneDetailStarListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 takes the whole ErlangStarListEntity, not the nested StarEntity that the gift and
        // star closures take.
        ErlangSceneLiveDetailFragment.handleStarListUpdate((ErlangSceneLiveDetailFragment) capturedArgs[0], (ErlangStarListEntity) capturedArgs[1], (JoinPoint) capturedArgs[2]);
        return null;
    }
}
