/*
 * On invoke, calls fragmentOnlyBody with the scene fragment and JoinPoint from state slots 0 and
 * 1, letting any Throwable propagate.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneFragmentOnlyInvoker extends AdviceBase {
    public SceneFragmentOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.fragmentOnlyBody((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
