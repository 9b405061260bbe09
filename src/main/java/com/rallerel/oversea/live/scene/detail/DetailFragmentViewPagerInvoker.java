/*
 * Closure for the aspect runtime: it passes the fragment and the join point from the state array
 * to SceneLiveDetailFragment.setupViewPager and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentViewPagerInvoker extends JoinPointInvoker {

    public DetailFragmentViewPagerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        SceneLiveDetailFragment.setupViewPager(fragment, joinPoint);
        return null;
    }

}
