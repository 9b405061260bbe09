/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment.onDestroy
 * and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnDestroyInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnDestroyInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Reads slot 0 as the fragment and slot 1 as the JoinPoint.
        SceneLiveDetailFragment.onDestroy((SceneLiveDetailFragment) _args[0], (JoinPoint) _args[1]);
        return null;
    }
}
