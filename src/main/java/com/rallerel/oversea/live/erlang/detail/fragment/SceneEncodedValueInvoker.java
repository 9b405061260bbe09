/*
 * On invoke, calls encodedValueBody with the scene fragment, slot 1 passed through
 * BoxingUtils.unboxBoolean, and the JoinPoint from slot 2; returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class SceneEncodedValueInvoker extends AdviceBase {
    public SceneEncodedValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.encodedValueBody((ErlangSceneLiveDetailFragment) args2[0], BoxingUtils.unboxBoolean(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
