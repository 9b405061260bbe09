/*
 * On invoke, calls specBody with the scene fragment, a SceneEvent.Spec and the JoinPoint from
 * state slots 0 to 2, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import event.SceneEvent;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneSpecInvoker extends AdviceBase {
    public SceneSpecInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.specBody((ErlangSceneLiveDetailFragment) args2[0], (SceneEvent.Spec) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
