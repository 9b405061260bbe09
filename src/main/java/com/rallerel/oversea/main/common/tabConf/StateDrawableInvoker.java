/*
 * Runs MainTabConfig.buildStateDrawable for generateStateDrawable4Select and, unlike the other
 * invokers here, returns its result, a Drawable or null, for the caller to cast back.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.io.File;

public class StateDrawableInvoker extends JoinPointInvoker {
    public StateDrawableInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return MainTabConfig.buildStateDrawable((MainTabConfig) state[0], (File) state[1], (File) state[2], (JoinPoint) state[3]);
    }
}
