/*
 * Around-closure that calls AbstractExtraProcess.sendUpdateMsgBody with the process in state[0],
 * the value in state[1] passed through Conversions.a, and the JoinPoint in state[2], then returns
 * null.
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanClosure extends AroundClosure {
	public BooleanClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		AbstractExtraProcess.sendUpdateMsgBody((AbstractExtraProcess) arrayOfObject[0],Conversions.a(arrayOfObject[1]), (JoinPoint) arrayOfObject[2]);
		return null;
	}
}
