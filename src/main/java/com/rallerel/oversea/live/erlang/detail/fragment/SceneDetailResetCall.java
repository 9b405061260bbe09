package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailResetCall extends a_2 {
    public SceneDetailResetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Receiver in slot 0, JoinPoint in slot 1; no result is forwarded, and f always returns
        // null.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$noOpLoadBackground$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
