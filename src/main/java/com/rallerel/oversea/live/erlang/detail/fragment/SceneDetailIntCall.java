package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import b80.e_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailIntCall extends a_2 {
    public SceneDetailIntCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 1 goes through e_2.l before reaching handlePageSelected; the JoinPoint must follow
        // in slot 2, and Throwable propagates.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handlePageSelected$advice((ErlangSceneLiveDetailFragment)a[0], e_2.l(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
