/*
 * Around-closure that forwards five values captured in state to AdsdkExtraProcess.getBody and
 * returns null, reading nothing from the array passed to run.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class AdsdkDataClosure extends AroundClosure {
	public AdsdkDataClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		// Slot 3 holds a boxed boolean, unboxed here with Conversions.booleanValue, and the slot
		// order must match the array the caller packs.
		AdsdkExtraProcess.getBody((AdsdkExtraProcess) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (RenderData) arrayOfObject[2],
				Conversions.booleanValue(arrayOfObject[3]), (JoinPoint) arrayOfObject[4]);
		return null;
	}
}
