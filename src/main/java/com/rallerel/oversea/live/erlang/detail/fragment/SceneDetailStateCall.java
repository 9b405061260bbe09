package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailStateCall extends AroundClosure {
    public SceneDetailStateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the advised result through Conversions.booleanObject; a wrong type in slot 0 throws
        // ClassCastException before the call.
        Object[] a = this.state; return Conversions.booleanObject(ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$isPortraitShotDisabled$advice((ErlangSceneLiveDetailFragment)a[0], (org.aspectj.lang.JoinPoint)a[1]));
    }
}
