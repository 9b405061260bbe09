/*
 * Calls ErlangSceneLiveDetailFragment.updateCameraVisibility with a captured fragment and
 * JoinPoint and returns the result wrapped by ArgConverter.box.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneDetailBoxedValueClosure extends JoinPointInvoker {
    public SceneDetailBoxedValueClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any Throwable from updateCameraVisibility propagates, and nothing is boxed in that case.
        return ArgConverter.box(ErlangSceneLiveDetailFragment.updateCameraVisibility((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]));
    }
}
