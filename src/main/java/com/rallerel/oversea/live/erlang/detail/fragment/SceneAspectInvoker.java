/*
 * On invoke, forwards the ErlangSceneLiveDetailFragment in state slot 0 and the JoinPoint in slot
 * 1 to aspectBody, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneAspectInvoker extends AdviceBase {
    public SceneAspectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.aspectBody((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
