/*
 * Calls the static removeDlnaPanel$advice helper with three stored values: the detail fragment, a
 * RootFragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.imgo.base.RootFragment;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailFragmentCall extends AroundClosure {
    public SceneDetailFragmentCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is cast to RootFragment, so an instance of any subclass is accepted there.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$removeDlnaPanel$advice((ErlangSceneLiveDetailFragment)a[0], (RootFragment)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
