/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to initBlackBackground,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewJoinPointInvoker extends aspects.JoinPointInvoker
{
	public VideoViewJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.initBlackBackground((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
