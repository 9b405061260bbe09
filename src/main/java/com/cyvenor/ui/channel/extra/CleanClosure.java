/*
 * Around-closure that runs AbstractExtraProcess.cleanBody on the process in state[0] with the
 * JoinPoint in state[1], reading nothing from run's argument and returning null.
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanClosure extends AroundClosure {
	public CleanClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		AbstractExtraProcess.cleanBody((AbstractExtraProcess) arrayOfObject[0],(JoinPoint) arrayOfObject[1]);
		return null;
	}
}
