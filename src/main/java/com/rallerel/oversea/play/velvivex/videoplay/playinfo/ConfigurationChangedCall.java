/*
 * Re-invokes VelviVexInfoFragment.runConfigurationChanged with the fragment, the Android
 * Configuration and the AspectJ join point, taken from slots 0, 1 and 2 of the inherited args
 * array.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.content.res.Configuration;

public class ConfigurationChangedCall extends aop.JoinPointInvoker{
    public ConfigurationChangedCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runConfigurationChanged((VelviVexInfoFragment) this.args[0], (Configuration) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
