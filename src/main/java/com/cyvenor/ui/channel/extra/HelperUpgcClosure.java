/*
 * Around-closure built by ExtraProcessHelper.processUpgc from helper, renderDatas, renderData and
 * joinPoint; run unpacks the four slots in that order, calls dispatchUpgc and returns null.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class HelperUpgcClosure extends AroundClosure {
	public HelperUpgcClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		ExtraProcessHelper.dispatchUpgc((ExtraProcessHelper) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (RenderData) arrayOfObject[2], (JoinPoint) arrayOfObject[3]);
		return null;
	}
}
