package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailStartCall extends AroundClosure {
    public SceneDetailStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only two slots are read, fragment then JoinPoint; the args parameter of run is ignored.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$registerLiveObservers$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
