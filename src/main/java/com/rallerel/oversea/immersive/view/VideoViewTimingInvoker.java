/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to pauseBody, then
 * returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewTimingInvoker extends aspects.JoinPointInvoker
{
	public VideoViewTimingInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.pauseBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
