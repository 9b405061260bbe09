/*
 * AspectJ closure whose run passes the stored fragment, the RootFragment to remove and the join
 * point, in that slot order, to ErlangSceneLiveDetailFragment.removeFragmentFromActivity, then
 * returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.imgo.base.RootFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneDetailInvoker extends AroundClosure {

    public SceneDetailInvoker(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] args) {
        ErlangSceneLiveDetailFragment.removeFragmentFromActivity((ErlangSceneLiveDetailFragment) state[0],
                (RootFragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
