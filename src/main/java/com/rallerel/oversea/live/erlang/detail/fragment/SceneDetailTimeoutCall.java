package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailTimeoutCall extends AroundClosure {
    public SceneDetailTimeoutCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Declares Throwable for the advised body's checked exceptions; reads the fragment from
        // slot 0 and JoinPoint from slot 1.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$isCameraNeverShown$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
