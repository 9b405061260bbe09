/*
 * Closure for the aspect runtime: it takes the fragment, a boolean flag and the join point from
 * the state array and passes them to SceneLiveDetailFragment.refreshInfoBackground.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentInfoBackgroundInvoker extends JoinPointInvoker {

    public DetailFragmentInfoBackgroundInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        // The flag is stored as an object, so it is unboxed before the call.
        boolean value = ArgConverter.booleanValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.refreshInfoBackground(fragment, value, joinPoint);
        return null;
    }

}
