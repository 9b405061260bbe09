package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailHideCall extends AroundClosure {
    public SceneDetailHideCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Fragment in slot 0 and JoinPoint in slot 1; the args parameter is not read and null
        // always returns.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$notifyPagerAdapterChanged$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
