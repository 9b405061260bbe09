/*
 * Holds the fragment, a BaseFragment and the join point in positions 0 to 2 and passes them to
 * SceneLiveFragment.refreshBaseFragment when run. It ignores run's argument and returns null.
 */
package com.cyvenor.ui.liveroom.main;

import com.rallerel.imgo.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveBaseRefreshClosure
        extends AroundClosure {
    public SceneLiveBaseRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.refreshBaseFragment((SceneLiveFragment) this.state[0], (BaseFragment) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
