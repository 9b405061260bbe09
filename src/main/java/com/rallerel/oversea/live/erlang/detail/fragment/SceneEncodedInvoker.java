/*
 * On invoke, calls encodedBody with the scene fragment, slot 1 converted through
 * BoxingUtils.unboxBoolean, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class SceneEncodedInvoker extends AdviceBase {
    public SceneEncodedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.encodedBody((ErlangSceneLiveDetailFragment) args2[0], BoxingUtils.unboxBoolean(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
