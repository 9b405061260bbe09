/*
 * On invoke, calls stringBody with the scene fragment, a String and the JoinPoint from state slots
 * 0 to 2, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class SceneStringInvoker extends AdviceBase {
    public SceneStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.stringBody((ErlangSceneLiveDetailFragment) args2[0], (String) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
