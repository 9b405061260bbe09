/*
 * Around-closure that returns AbstractExtraProcess.getProcessBody for the process in state[0] and
 * the String key in state[1], passing along the JoinPoint from state[2].
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetProcessClosure extends AroundClosure {
	public GetProcessClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		return AbstractExtraProcess.getProcessBody((AbstractExtraProcess) arrayOfObject[0],(String) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
	}
}
