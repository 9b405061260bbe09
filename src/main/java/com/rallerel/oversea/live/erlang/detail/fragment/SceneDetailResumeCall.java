package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailResumeCall extends AroundClosure {
    public SceneDetailResumeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Declares Throwable so checked exceptions from the advised body propagate; slots are the
        // fragment and then the JoinPoint.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$checkFoldAdvice$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
