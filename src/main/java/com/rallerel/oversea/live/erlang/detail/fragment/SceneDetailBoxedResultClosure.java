/*
 * Calls ErlangSceneLiveDetailFragment.getPortEntryState with a captured fragment and JoinPoint and
 * returns the result wrapped.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneDetailBoxedResultClosure extends JoinPointInvoker {
    public SceneDetailBoxedResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The result passes through ArgConverter.boxValue to fit the Object return type, and only
        // slots 0 and 1 are read.
        return ArgConverter.boxValue(ErlangSceneLiveDetailFragment.getPortEntryState((ErlangSceneLiveDetailFragment) capturedArgs[0], (JoinPoint) capturedArgs[1]));
    }
}
