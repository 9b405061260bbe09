package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailResumeCall extends a_2 {
    public SceneDetailResumeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Declares Throwable so checked exceptions from the advised body propagate; slots are the
        // fragment and then the JoinPoint.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$checkFoldAdvice$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
