package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailCloseCall extends a_2 {
    public SceneDetailCloseCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Declares Throwable so checked exceptions thrown by the advised body pass through to
        // whoever invokes f.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$restoreVoteViewToContainer$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
