package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailRefreshCall extends a_2 {
    public SceneDetailRefreshCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Reads only the fragment and JoinPoint from this.a; args is not read here and null is
        // always returned.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$onHideCameraNoOp$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
