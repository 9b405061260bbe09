package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailIntCall extends AroundClosure {
    public SceneDetailIntCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 goes through Conversions.intValue before reaching handlePageSelected; the JoinPoint must follow
        // in slot 2, and Throwable propagates.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handlePageSelected$advice((ErlangSceneLiveDetailFragment)a[0], Conversions.intValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
