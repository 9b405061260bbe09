/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to hideErrorViewBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewPauseInvoker extends aspects.JoinPointInvoker
{
	public VideoViewPauseInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.hideErrorViewBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
