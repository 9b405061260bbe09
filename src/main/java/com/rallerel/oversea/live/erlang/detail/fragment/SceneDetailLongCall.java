package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import b80.e_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailLongCall extends a_2 {
    public SceneDetailLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Declares Throwable so checked exceptions from the advised body reach the caller; slot 1
        // goes through e_2.b.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handleInfoBackgroundChange$advice((ErlangSceneLiveDetailFragment)a[0], e_2.b(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
