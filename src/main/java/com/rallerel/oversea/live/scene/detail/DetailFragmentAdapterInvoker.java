/*
 * Closure for the aspect runtime: it passes the fragment and the join point from the state array
 * to SceneLiveDetailFragment.notifyPagerAdapterChanged and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentAdapterInvoker extends JoinPointInvoker {

    public DetailFragmentAdapterInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        SceneLiveDetailFragment.notifyPagerAdapterChanged(fragment, joinPoint);
        return null;
    }

}
