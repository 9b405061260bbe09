/*
 * Forwards a captured ErlangSceneLiveDetailFragment, LiveConfigEntity and JoinPoint to
 * applyLiveConfig through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

public class SceneDetailConfigClosure extends JoinPointInvoker {
    public SceneDetailConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // This applyLiveConfig belongs to ErlangSceneLiveDetailFragment, not to the hot-chat
        // fragment's method of the same name.
        ErlangSceneLiveDetailFragment.applyLiveConfig((ErlangSceneLiveDetailFragment) capturedArgs[0], (LiveConfigEntity) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
