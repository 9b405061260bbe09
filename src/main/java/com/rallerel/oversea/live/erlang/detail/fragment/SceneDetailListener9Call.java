package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailListener9Call extends AroundClosure {
    public SceneDetailListener9Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Receiver is ErlangSceneLiveDetailFragment$9, not the fragment itself; a mismatched type
        // in slot 0 throws ClassCastException.
        Object[] a = this.state; ErlangSceneLiveDetailFragment$9._org_aspectj_lang_JoinPoint$saveFragmentHeight$advice((ErlangSceneLiveDetailFragment$9)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
