/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to
 * updateNetTipsBackMarginBody, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewAttachInvoker extends aspects.JoinPointInvoker
{
	public VideoViewAttachInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.updateNetTipsBackMarginBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
