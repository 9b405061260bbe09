/*
 * Around-closure that calls AdsdkExtraProcess.handleBody with the instance, render-data list and
 * JoinPoint held in state slots 0, 1 and 2, then returns null; its inputs come from state, not
 * from run's argument.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class AdsdkHandleClosure extends AroundClosure {
	public AdsdkHandleClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		AdsdkExtraProcess.handleBody((AdsdkExtraProcess) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
		return null;
	}
}
