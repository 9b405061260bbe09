package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import pager.PagerListeners;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailCallbackCall extends a_2 {
    public SceneDetailCallbackCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot 1 must be a PagerListeners.PageChangeListener or null; any other type throws
        // ClassCastException, and the JoinPoint is third.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$registerPagerListener$advice((ErlangSceneLiveDetailFragment)a[0], (PagerListeners.PageChangeListener)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
