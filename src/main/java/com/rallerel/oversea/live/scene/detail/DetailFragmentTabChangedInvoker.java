/*
 * Closure for the aspect runtime: it takes the fragment, the tab position and the join point from
 * the state array and passes them to SceneLiveDetailFragment.onTabChangedBody.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentTabChangedInvoker extends JoinPointInvoker {

    public DetailFragmentTabChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        // The position is stored boxed, so it is unwrapped to an int before the call.
        int position = ArgConverter.intValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.onTabChangedBody(fragment, position, joinPoint);
        return null;
    }

}
