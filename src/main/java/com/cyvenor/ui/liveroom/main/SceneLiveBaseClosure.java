/*
 * Keeps the fragment, a BaseFragment and the join point, in that order, so run can later call
 * SceneLiveFragment.initBaseFragment. The run argument is unused and the result is null.
 */
package com.cyvenor.ui.liveroom.main;

import com.rallerel.imgo.base.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveBaseClosure
        extends AroundClosure {
    public SceneLiveBaseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.initBaseFragment((SceneLiveFragment) this.state[0], (BaseFragment) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
