/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment.onCreate and
 * returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.os.Bundle;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnCreateInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnCreateInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Slot 1 is cast to Bundle; a null there passes the cast and reaches onCreate unchanged.
        SceneLiveDetailFragment.onCreate((SceneLiveDetailFragment) _args[0], (Bundle) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
