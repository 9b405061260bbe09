/*
 * Replays a captured call to ImgoLoginFragmentMain.applyConfigurationChange with the fragment, the
 * Configuration and the JoinPoint from state slots 0 to 2; run declares Throwable, so failures of
 * the target propagate.
 */
package com.rallerel.oversea.login.main;

import android.content.res.Configuration;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentMainConfigInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainConfigInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.applyConfigurationChange((ImgoLoginFragmentMain)args$[0],(Configuration)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
