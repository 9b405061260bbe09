/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to hideLoadingViewBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewRefreshInvoker extends aspects.JoinPointInvoker
{
	public VideoViewRefreshInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.hideLoadingViewBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
