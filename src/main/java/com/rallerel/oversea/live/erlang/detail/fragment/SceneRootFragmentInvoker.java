/*
 * On invoke, forwards the scene fragment, a RootFragment and the JoinPoint from state slots 0 to 2
 * to rootFragmentBody, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.imgo.base.RootFragment;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneRootFragmentInvoker extends AdviceBase {
    public SceneRootFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.rootFragmentBody((ErlangSceneLiveDetailFragment) args2[0], (RootFragment) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
