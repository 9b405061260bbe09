/*
 * On invoke, calls valueBody with the scene fragment, slot 1 converted by
 * BoxingUtils.unboxBoolean, and the JoinPoint from slot 2, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class SceneValueInvoker extends AdviceBase {
    public SceneValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.valueBody((ErlangSceneLiveDetailFragment) args2[0], BoxingUtils.unboxBoolean(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
