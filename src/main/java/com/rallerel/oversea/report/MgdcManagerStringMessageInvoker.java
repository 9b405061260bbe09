/*
 * Calls MGDCManager.dispatchExitPage with the stored manager, String and join point, taking
 * nothing from invoke's own array and returning null.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringMessageInvoker extends JoinPointInvoker {
    public MgdcManagerStringMessageInvoker(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t)  {

        MGDCManager.dispatchExitPage((MGDCManager) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
	}
}
