/*
 * Forwards a captured ErlangSceneLiveDetailFragment, a boxed value and a JoinPoint to
 * markItemShown, and returns its result boxed.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneDetailBoxedArgClosure extends JoinPointInvoker {
    public SceneDetailBoxedArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.unboxValue converts slot 1 on the way in, and ArgConverter.box wraps the
        // result for the Object return.
        return ArgConverter.box(ErlangSceneLiveDetailFragment.markItemShown((ErlangSceneLiveDetailFragment) capturedArgs[0], ArgConverter.unboxValue(capturedArgs[1]), (JoinPoint) capturedArgs[2]));
    }
}
