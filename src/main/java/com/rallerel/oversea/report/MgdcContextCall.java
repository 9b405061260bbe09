/*
 * Unpacks the stored args as manager, Context and join point into MGDCManager.doInit, ignoring
 * invoke's own array and returning null.
 */
package com.rallerel.oversea.report;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcContextCall extends JoinPointInvoker {
    public MgdcContextCall(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t)  {

        MGDCManager.doInit((MGDCManager) args[0], (Context) args[1], (JoinPoint) args[2]);
        return null;
	}
}
