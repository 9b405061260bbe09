/*
 * Closure for the aspect runtime: it takes the fragment, the new Configuration and the join point
 * from the state array and passes them to SceneLiveDetailFragment.applyConfiguration, returning
 * null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.content.res.Configuration;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentConfigChangeInvoker extends JoinPointInvoker {

    public DetailFragmentConfigChangeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SceneLiveDetailFragment fragment = (SceneLiveDetailFragment) state[0];
        Configuration newConfig = (Configuration) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SceneLiveDetailFragment.applyConfiguration(fragment, newConfig, joinPoint);
        return null;
    }

}
