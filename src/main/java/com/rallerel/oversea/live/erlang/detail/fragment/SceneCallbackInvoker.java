/*
 * On invoke, forwards the scene fragment and JoinPoint from state slots 0 and 1 to callbackBody;
 * any Throwable propagates, then null is returned.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneCallbackInvoker extends AdviceBase {
    public SceneCallbackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.callbackBody((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
