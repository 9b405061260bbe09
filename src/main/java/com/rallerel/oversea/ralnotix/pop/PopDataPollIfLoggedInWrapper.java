/*
 * Calls RalnotixPopData.pollIfLoggedIn with the instance at state index 0 and the JoinPoint at
 * index 1; run returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataPollIfLoggedInWrapper extends JoinPointInvoker{
    public PopDataPollIfLoggedInWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        RalnotixPopData.pollIfLoggedIn((RalnotixPopData)paramList[0], (JoinPoint)paramList[1]);
		return null;
	}
}
