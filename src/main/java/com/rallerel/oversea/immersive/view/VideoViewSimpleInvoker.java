/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to addLoadingViewBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewSimpleInvoker extends aspects.JoinPointInvoker
{
	public VideoViewSimpleInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.addLoadingViewBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
