/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.attachFragment and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.imgo.base.RootFragment;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentAttachFragmentInvoker extends AdviceBase {
    public SceneLiveDetailFragmentAttachFragmentInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Slot 1 is cast to RootFragment, so any subclass of it is accepted; other types throw
        // ClassCastException.
        SceneLiveDetailFragment.attachFragment((SceneLiveDetailFragment) _args[0], (RootFragment) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
