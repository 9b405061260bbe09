/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.isCameraNeverShown and returns its result
 * wrapped by ArgConverter.box.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneBoxedValueCall extends JoinPointInvoker {
    
    public SceneBoxedValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the fragment and slot 1 the JoinPoint; only the boxed value reaches the
        // caller.
        Object[] args2 = this.state;
        return ArgConverter.box(ErlangSceneLiveDetailFragment.isCameraNeverShown(
                (ErlangSceneLiveDetailFragment) args2[0],
                (JoinPoint) args2[1]));
    }
}
