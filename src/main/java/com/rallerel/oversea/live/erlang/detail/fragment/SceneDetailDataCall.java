/*
 * Holds a fragment, a SharedMessage and a JoinPoint as closure state; run passes them to the
 * static onCameraViewHideMessage$advice helper and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import app.beacon.SharedMessage;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailDataCall extends AroundClosure {
    public SceneDetailDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run declares no checked exception, so the helper can throw only unchecked ones here.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$onCameraViewHideMessage$advice((ErlangSceneLiveDetailFragment)a[0], (SharedMessage)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
