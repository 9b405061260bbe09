/*
 * On invoke, calls onlyBody with the scene fragment in state slot 0 and the JoinPoint in slot 1,
 * returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneOnlyInvoker extends AdviceBase {
    public SceneOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.onlyBody((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
