/*
 * Calls returnBody with the scene fragment and JoinPoint from state slots 0 and 1, and returns its
 * result after BoxingUtils.box.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import aop.BoxingUtils;

public class SceneReturnInvoker extends AdviceBase {
    public SceneReturnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        return BoxingUtils.box(ErlangSceneLiveDetailFragment.returnBody((ErlangSceneLiveDetailFragment) args2[0], (JoinPoint) args2[1]));
    }
}
