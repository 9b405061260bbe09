/*
 * Closure for the aspect runtime: it passes the fragment, the saved-state Bundle and the join
 * point, taken from the state array in that order, to SceneLiveDetailFragment.initDataBody.
 */
package com.rallerel.oversea.live.scene.detail;

import android.os.Bundle;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentBundleInvoker extends JoinPointInvoker {

    public DetailFragmentBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.initDataBody(fragment, savedInstanceState, joinPoint);
        return null;
    }

}
