package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailResetCall extends AroundClosure {
    public SceneDetailResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Receiver in slot 0, JoinPoint in slot 1; no result is forwarded, and run always returns
        // null.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$noOpLoadBackground$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
