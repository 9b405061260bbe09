/*
 * Around-closure whose run calls AdsdkExtraProcess.cleanBody with the instance in state[0] and the
 * JoinPoint in state[1], then returns null; run's own argument is not read.
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdsdkCleanClosure extends AroundClosure {
	public AdsdkCleanClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		AdsdkExtraProcess.cleanAdsdkBody((AdsdkExtraProcess) arrayOfObject[0],(JoinPoint) arrayOfObject[1]);
		return null;
	}
}
