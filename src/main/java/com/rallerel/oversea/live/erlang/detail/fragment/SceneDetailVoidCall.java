package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailVoidCall extends AroundClosure {
    public SceneDetailVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only a receiver and the JoinPoint are read; the args parameter is ignored and null
        // always returned.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$visibleChangedAdvice$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
