package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailLongCall extends AroundClosure {
    public SceneDetailLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Declares Throwable so checked exceptions from the advised body reach the caller; slot 1
        // goes through Conversions.booleanValue.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handleInfoBackgroundChange$advice((ErlangSceneLiveDetailFragment)a[0], Conversions.booleanValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
