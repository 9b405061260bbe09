/*
 * Around-closure that returns whatever AdsdkExtraProcess.getSlideBannerCreativeBody yields for the
 * instance in state[0] and the JoinPoint in state[1], reading nothing from run's argument.
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdsdkCreativeClosure extends AroundClosure {
	public AdsdkCreativeClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		return AdsdkExtraProcess.getSlideBannerCreativeBody((AdsdkExtraProcess) arrayOfObject[0],(JoinPoint) arrayOfObject[1]);
	}
}
