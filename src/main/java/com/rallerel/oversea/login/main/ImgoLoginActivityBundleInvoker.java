/*
 * Replays a captured call to ImgoLoginActivity.initWithBundle from the inherited state array: the
 * activity, a flag converted by ArgConverter.booleanValue, the Bundle and the JoinPoint, in that
 * fixed order.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginActivityBundleInvoker extends JoinPointInvoker {

    public ImgoLoginActivityBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginActivity.initWithBundle((ImgoLoginActivity)args$[0],ArgConverter.booleanValue(args$[1]),(Bundle)args$[2],(JoinPoint)args$[3]);
        return null;
    }
}
