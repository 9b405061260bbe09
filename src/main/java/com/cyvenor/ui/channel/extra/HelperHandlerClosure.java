/*
 * Around-closure built by ExtraProcessHelper.handler from helper, renderDatas, center and
 * joinPoint; run unpacks those four slots in the same order and calls dispatchHandler, which
 * starts the stage chain.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class HelperHandlerClosure extends AroundClosure {
	public HelperHandlerClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		ExtraProcessHelper.dispatchHandler((ExtraProcessHelper) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (ChannelHost) arrayOfObject[2], (JoinPoint) arrayOfObject[3]);
		return null;
	}
}
