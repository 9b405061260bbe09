package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailVoidCall extends a_2 {
    public SceneDetailVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Only a receiver and the JoinPoint are read; the args parameter is ignored and null
        // always returned.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$visibleChangedAdvice$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
