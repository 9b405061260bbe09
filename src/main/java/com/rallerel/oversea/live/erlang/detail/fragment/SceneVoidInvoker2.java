/*
 * On invoke, calls voidBody2 with the scene fragment in state slot 0 and the JoinPoint in slot 1,
 * then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneVoidInvoker2 extends AdviceBase {
    public SceneVoidInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.voidBody2((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
