/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.onStarListLoaded, passing the StarListEntity with the fragment and
 * JoinPoint, and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.StarListEntity;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnStarListLoadedInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnStarListLoadedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Slot 1 must hold a StarListEntity or null; any other type throws ClassCastException.
        SceneLiveDetailFragment.onStarListLoaded((SceneLiveDetailFragment) _args[0], (StarListEntity) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
