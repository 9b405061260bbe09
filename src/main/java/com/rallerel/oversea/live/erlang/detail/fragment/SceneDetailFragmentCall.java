package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import com.rallerel.imgo.base.RootFragment;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailFragmentCall extends a_2 {
    public SceneDetailFragmentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot 1 must be a RootFragment or null; the JoinPoint is in slot 2 and no result is
        // forwarded.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$removeDlnaPanel$advice((ErlangSceneLiveDetailFragment)a[0], (RootFragment)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
