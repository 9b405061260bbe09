/*
 * Around-closure used by ExtraProcessHelper.getADSdkSlideBannerCreative; it returns
 * getAdsdkCreative for the helper in state[0] and the JoinPoint in state[1], which may be null.
 */
package com.cyvenor.ui.channel.extra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelperCreativeClosure extends AroundClosure {
	public HelperCreativeClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		return ExtraProcessHelper.getAdsdkCreative((ExtraProcessHelper) arrayOfObject[0],(JoinPoint) arrayOfObject[1]);
	}
}
