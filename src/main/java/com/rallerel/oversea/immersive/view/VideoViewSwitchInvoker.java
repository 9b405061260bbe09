/*
 * Forwards the ImmersiveVideoView in args[0] and the join point in args[1] to sendHeartbeatBody,
 * then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewSwitchInvoker extends aspects.JoinPointInvoker
{
	public VideoViewSwitchInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.sendHeartbeatBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
