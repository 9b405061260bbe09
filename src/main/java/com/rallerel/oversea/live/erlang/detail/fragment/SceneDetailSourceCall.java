package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailSourceCall extends a_2 {
    public SceneDetailSourceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 1 must be an ErlangLiveSourceEntity or null, else ClassCastException; Throwable is
        // declared so checked exceptions reach the caller.
        Object[] a = this.a; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handleLiveSourceUpdate$advice((ErlangSceneLiveDetailFragment)a[0], (ErlangLiveSourceEntity)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
