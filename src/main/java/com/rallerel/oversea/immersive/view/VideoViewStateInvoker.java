/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to showLoadingBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewStateInvoker extends aspects.JoinPointInvoker
{
	public VideoViewStateInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.showLoadingBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
