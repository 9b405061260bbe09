/*
 * Closure for the aspect runtime: it runs SceneLiveDetailFragment.doBackPressedBody on the
 * fragment and join point held in the state array.
 */
package com.rallerel.oversea.live.scene.detail;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentBackPressedInvoker extends JoinPointInvoker {

    public DetailFragmentBackPressedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // The boolean result is boxed so that run's Object return carries it back to the caller.
        return ArgConverter.booleanObject(SceneLiveDetailFragment.doBackPressedBody(fragment, joinPoint));
    }

}
