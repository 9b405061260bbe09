package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailBooleanResultCall extends AroundClosure {
    public SceneDetailBooleanResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Forwards the advised result through Conversions.booleanObject instead of returning null; slot 0 fragment,
        // slot 1 JoinPoint.
        Object[] a = this.state; return Conversions.booleanObject(ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$isHalfScreenState$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]));
    }
}
