/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to addNetworkTipsBody;
 * its exceptions propagate through run.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewStartInvoker extends aspects.JoinPointInvoker
{
	public VideoViewStartInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.addNetworkTipsBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
