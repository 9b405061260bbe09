package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailHideCall extends a_2 {
    public SceneDetailHideCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Fragment in slot 0 and JoinPoint in slot 1; the args parameter is not read and null
        // always returns.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$notifyPagerAdapterChanged$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
