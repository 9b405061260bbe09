/*
 * Passes a stored fragment, String and JoinPoint to the static reportInteractTabClick$advice
 * helper when run, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailStringCall extends AroundClosure {
    public SceneDetailStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A null String in slot 1 passes the cast and reaches the helper as null.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$reportInteractTabClick$advice((ErlangSceneLiveDetailFragment)a[0], (java.lang.String)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
