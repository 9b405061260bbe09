/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.onSourceLoaded, passing the LiveSourceEntity with the fragment and
 * JoinPoint, and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnSourceLoadedInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnSourceLoadedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Slot 1 must hold a LiveSourceEntity or null; any other type throws ClassCastException.
        SceneLiveDetailFragment.onSourceLoaded((SceneLiveDetailFragment) _args[0], (LiveSourceEntity) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
