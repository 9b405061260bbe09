/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment.isPlaying
 * and hands back its result.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;
import advice.Boxing;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentIsPlayingInvoker extends AdviceBase {
    public SceneLiveDetailFragmentIsPlayingInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // The result goes through Boxing.boxBoolean because run must return an Object.
        return Boxing.boxBoolean(SceneLiveDetailFragment.isPlaying((SceneLiveDetailFragment) _args[0], (JoinPoint) _args[1]));
    }
}
