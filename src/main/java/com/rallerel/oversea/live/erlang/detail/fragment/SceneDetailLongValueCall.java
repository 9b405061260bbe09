package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailLongValueCall extends AroundClosure {
    public SceneDetailLongValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 passes through Conversions.booleanValue before setTouchAllowedImpl; the JoinPoint must be in slot 2,
        // and null is returned.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$setTouchAllowedImpl$advice((ErlangSceneLiveDetailFragment)a[0], Conversions.booleanValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
