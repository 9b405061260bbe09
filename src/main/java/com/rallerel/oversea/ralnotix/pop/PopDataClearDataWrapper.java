/*
 * Calls RalnotixPopData.clearData with the RalnotixPopData at state index 0 and the JoinPoint at
 * index 1, then returns null from run.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataClearDataWrapper extends JoinPointInvoker{
    public PopDataClearDataWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        RalnotixPopData.clearData((RalnotixPopData)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
