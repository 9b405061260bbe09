/*
 * Closure for the aspect runtime: it takes the parent fragment, the child RootFragment and the
 * join point from the state array and passes them to SceneLiveDetailFragment.removeChildFragment.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.imgo.base.RootFragment;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentRootInvoker extends JoinPointInvoker {

    public DetailFragmentRootInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        RootFragment child = (RootFragment) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.removeChildFragment(fragment, child, joinPoint);
        return null;
    }

}
