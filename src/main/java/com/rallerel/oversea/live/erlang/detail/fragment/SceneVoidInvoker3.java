/*
 * On invoke, calls voidBody3 with the scene fragment and JoinPoint from state slots 0 and 1; any
 * Throwable propagates.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneVoidInvoker3 extends AdviceBase {
    public SceneVoidInvoker3(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.voidBody3((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
