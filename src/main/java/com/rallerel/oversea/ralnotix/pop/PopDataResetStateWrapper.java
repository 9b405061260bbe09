/*
 * Calls RalnotixPopData.resetState with the RalnotixPopData and JoinPoint from state slots 0 and
 * 1, and returns null from run.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataResetStateWrapper extends JoinPointInvoker{
    public PopDataResetStateWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        RalnotixPopData.resetState((RalnotixPopData)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
