/*
 * Around-closure that forwards the process, render-data list, ChannelHost, a boxed boolean flag
 * and the JoinPoint from state slots 0 to 4 to AbstractExtraProcess.dispatchChildProcessBody,
 * returning null.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class SvideoClosure extends AroundClosure {
	public SvideoClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		// Conversions.booleanValue unboxes slot 3, and the slot order must match the array the
		// caller packs.
		AbstractExtraProcess.dispatchChildProcessBody((AbstractExtraProcess) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (ChannelHost) arrayOfObject[2],
				Conversions.booleanValue(arrayOfObject[3]), (JoinPoint) arrayOfObject[4]);
		return null;
	}
}
