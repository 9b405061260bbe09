/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to saveHistoryBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewFinishInvoker extends aspects.JoinPointInvoker
{
	public VideoViewFinishInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.saveHistoryBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
