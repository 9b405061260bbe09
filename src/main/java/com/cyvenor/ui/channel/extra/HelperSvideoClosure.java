/*
 * Around-closure built by ExtraProcessHelper.processSvideo from five slots; run unpacks them in
 * that order, unboxing the isSwitch flag in slot 3 with Conversions.booleanValue, and calls
 * dispatchSvideo.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class HelperSvideoClosure extends AroundClosure {
	public HelperSvideoClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		ExtraProcessHelper.dispatchSvideo((ExtraProcessHelper) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (RenderData) arrayOfObject[2],
				Conversions.booleanValue(arrayOfObject[3]), (JoinPoint) arrayOfObject[4]);
		return null;
	}
}
