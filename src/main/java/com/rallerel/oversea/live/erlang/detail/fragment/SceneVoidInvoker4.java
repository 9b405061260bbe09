/*
 * On invoke, calls voidBody4 with the scene fragment and JoinPoint from state slots 0 and 1; any
 * Throwable propagates.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneVoidInvoker4 extends AdviceBase {
    public SceneVoidInvoker4(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.voidBody4((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
