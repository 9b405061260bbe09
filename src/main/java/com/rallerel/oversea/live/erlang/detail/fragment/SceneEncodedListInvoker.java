/*
 * On invoke, calls encodedListBody with the scene fragment, an int obtained from slot 1 via
 * BoxingUtils.unboxInt, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class SceneEncodedListInvoker extends AdviceBase {
    public SceneEncodedListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.encodedListBody((ErlangSceneLiveDetailFragment) args2[0], BoxingUtils.unboxInt(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
