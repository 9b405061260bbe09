package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailListenerCall extends a_2 {
    public SceneDetailListenerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The receiver in slot 0 is ErlangSceneLiveDetailFragment$2 rather than the fragment; the
        // JoinPoint sits in slot 1.
        Object[] a = this.a; ErlangSceneLiveDetailFragment$2._org_aspectj_lang_JoinPoint$onPageScrollStateChanged$advice((ErlangSceneLiveDetailFragment$2)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
