/*
 * Replays a stored call to CameraTipCallback.postCameraFloatAndReport, whose target is the nested
 * callback object rather than the fragment itself.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneInnerListenerCallA extends JoinPointInvoker {
    
    public SceneInnerListenerCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a CameraTipCallback and slot 1 the JoinPoint; run always returns null.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.CameraTipCallback.postCameraFloatAndReport(
                (ErlangSceneLiveDetailFragment.CameraTipCallback) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
