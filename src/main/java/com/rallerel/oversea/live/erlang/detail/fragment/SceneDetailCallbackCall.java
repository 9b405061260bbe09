/*
 * Forwards a stored fragment, page change listener and JoinPoint to the static
 * registerPagerListener$advice helper each time run is called, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import pager.PagerListeners;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailCallbackCall extends AroundClosure {
    public SceneDetailCallbackCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a PagerListeners.PageChangeListener, and a state array shorter than three
        // throws ArrayIndexOutOfBoundsException.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$registerPagerListener$advice((ErlangSceneLiveDetailFragment)a[0], (PagerListeners.PageChangeListener)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
