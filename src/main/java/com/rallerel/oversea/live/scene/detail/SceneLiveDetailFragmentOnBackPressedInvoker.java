/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.onBackPressed and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnBackPressedInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnBackPressedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // Only two slots are read: the fragment first, then the JoinPoint.
        SceneLiveDetailFragment.onBackPressed((SceneLiveDetailFragment) _args[0], (JoinPoint) _args[1]);
        return null;
    }
}
