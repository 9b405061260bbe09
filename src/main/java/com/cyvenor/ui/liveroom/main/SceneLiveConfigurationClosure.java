/*
 * Hands the fragment, an Android Configuration and the join point, stored in that order, to
 * SceneLiveFragment.onConfiguration when run. The closure returns null and does not read run's
 * argument.
 */
package com.cyvenor.ui.liveroom.main;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveConfigurationClosure
        extends AroundClosure {
    public SceneLiveConfigurationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onConfiguration((SceneLiveFragment) this.state[0], (Configuration) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
