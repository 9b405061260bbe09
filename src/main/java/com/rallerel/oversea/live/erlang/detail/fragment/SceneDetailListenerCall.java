package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailListenerCall extends AroundClosure {
    public SceneDetailListenerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The receiver in slot 0 is ErlangSceneLiveDetailFragment$2 rather than the fragment; the
        // JoinPoint sits in slot 1.
        Object[] a = this.state; ErlangSceneLiveDetailFragment$2._org_aspectj_lang_JoinPoint$onPageScrollStateChanged$advice((ErlangSceneLiveDetailFragment$2)a[0], (org.aspectj.lang.JoinPoint)a[1]); return null;
    }
}
