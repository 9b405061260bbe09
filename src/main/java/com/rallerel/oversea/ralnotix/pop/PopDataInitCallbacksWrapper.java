/*
 * Calls RalnotixPopData.initCallbacks from a four-slot state array holding, in order, the
 * RalnotixPopData, an HttpClient, a RalnotixPopCallback and the JoinPoint; run returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aspectruntime.JoinPointInvoker;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

public class PopDataInitCallbacksWrapper extends JoinPointInvoker{
    public PopDataInitCallbacksWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
	public Object run(Object[] args) throws Throwable {
		Object[] paramList = this.state;
        RalnotixPopData.initCallbacks((RalnotixPopData)paramList[0], (HttpClient)paramList[1], (RalnotixPopData.RalnotixPopCallback)paramList[2], (JoinPoint)paramList[3]);
		return null;
	}
}
