/*
 * Around-closure that forwards the process, render-data list, ChannelHost and JoinPoint held in
 * state slots 0 to 3 to AbstractExtraProcess.processBody and returns null; the array handed to run
 * is not read.
 */
package com.cyvenor.ui.channel.extra;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class HandlerClosure extends AroundClosure {
	public HandlerClosure (Object[] v)
	{
		super(v);
	}

	@Override
	public Object run (Object[] paramArrayOfObject)
	{
		Object[] arrayOfObject = this.state;
		AbstractExtraProcess.processBody((AbstractExtraProcess) arrayOfObject[0],(List<RenderData>) arrayOfObject[1], (ChannelHost) arrayOfObject[2], (JoinPoint) arrayOfObject[3]);
		return null;
	}
}
