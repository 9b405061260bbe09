/*
 * Holds a fragment, a String and a JoinPoint; run gives them to the static
 * dispatchViewPagerChange$advice helper and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailTitleCall extends AroundClosure {
    public SceneDetailTitleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's own args are ignored; only this.state, captured by the constructor, is read.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$dispatchViewPagerChange$advice((ErlangSceneLiveDetailFragment)a[0], (java.lang.String)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
