/*
 * Calls RalnotixPopData.dismissPopDialogs using the RalnotixPopData and JoinPoint stored in state
 * slots 0 and 1; run returns null and declares Throwable.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataDismissPopDialogsWrapper extends JoinPointInvoker{
    public PopDataDismissPopDialogsWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        RalnotixPopData.dismissPopDialogs((RalnotixPopData)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
