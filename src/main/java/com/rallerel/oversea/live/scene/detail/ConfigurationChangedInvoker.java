/*
 * Unpacks the inherited state array into a typed call to the static
 * SceneLiveDetailFragment.onConfigurationChanged and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.content.res.Configuration;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class ConfigurationChangedInvoker extends AdviceBase {
    public ConfigurationChangedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // Slots must hold the fragment, the Configuration and the JoinPoint in that order, or a
        // cast throws ClassCastException.
        SceneLiveDetailFragment.onConfigurationChanged((SceneLiveDetailFragment) _args[0], (Configuration) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
