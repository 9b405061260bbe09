package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailResultCall extends AroundClosure {
    public SceneDetailResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the advised result via Conversions.booleanObject rather than null, so callers of run get the method's
        // outcome.
        Object[] a = this.state; return Conversions.booleanObject(ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$shouldShowActivityTip$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]));
    }
}
