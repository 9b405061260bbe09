/*
 * Replays a stored call to CameraTipCallback.postCameraTipFloat, targeting the nested callback
 * object rather than the fragment.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneInnerListenerCallB extends JoinPointInvoker {
    
    public SceneInnerListenerCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a CameraTipCallback and slot 1 the JoinPoint; run always returns null.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.CameraTipCallback.postCameraTipFloat(
                (ErlangSceneLiveDetailFragment.CameraTipCallback) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
