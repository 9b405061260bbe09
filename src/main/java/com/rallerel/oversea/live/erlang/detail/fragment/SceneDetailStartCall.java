package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailStartCall extends a_2 {
    public SceneDetailStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Only two slots are read, fragment then JoinPoint; the args parameter of f is ignored.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$registerLiveObservers$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
