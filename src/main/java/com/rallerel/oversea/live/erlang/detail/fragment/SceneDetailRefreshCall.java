package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailRefreshCall extends AroundClosure {
    public SceneDetailRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads only the fragment and JoinPoint from this.state; args is not read here and null is
        // always returned.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$onHideCameraNoOp$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
