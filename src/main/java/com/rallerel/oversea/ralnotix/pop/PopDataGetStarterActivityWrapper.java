/*
 * Calls RalnotixPopData.getStarterActivity on the instance and JoinPoint in state slots 0 and 1,
 * and passes its result back from run.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataGetStarterActivityWrapper extends JoinPointInvoker{
    public PopDataGetStarterActivityWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) {
		Object[] paramList = this.state;
        return RalnotixPopData.getStarterActivity((RalnotixPopData)paramList[0], (JoinPoint)paramList[1]);
	}
}
