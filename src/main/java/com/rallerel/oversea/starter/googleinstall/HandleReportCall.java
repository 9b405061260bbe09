/*
 * Invoker that unboxes the seven-element array built by GoogleInstallReferrer.handleReport, in the
 * same order, and calls sendReport with it. run's argument is unused and null is returned.
 */
package com.rallerel.oversea.starter.googleinstall;

import android.content.Context;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HandleReportCall extends JoinPointInvoker {

    public HandleReportCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        GoogleInstallReferrer.sendReport((Context) state[0], (String) state[1], ArgConverter.unboxLong(state[2]), ArgConverter.unboxLong(state[3]), ArgConverter.unboxBoolean(state[4]), ArgConverter.unboxBoolean(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
