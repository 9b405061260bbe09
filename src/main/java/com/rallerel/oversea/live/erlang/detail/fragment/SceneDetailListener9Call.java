package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailListener9Call extends a_2 {
    public SceneDetailListener9Call(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Receiver is ErlangSceneLiveDetailFragment$9, not the fragment itself; a mismatched type
        // in slot 0 throws ClassCastException.
        Object[] a = this.a; ErlangSceneLiveDetailFragment$9._org_aspectj_lang_JoinPoint$saveFragmentHeight$advice((ErlangSceneLiveDetailFragment$9)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
