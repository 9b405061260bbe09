/*
 * Forwards the AnonymousClass10 instance in args[0] and the join point in args[1] to
 * onSettingsClick_aroundBody2, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewListenerJoinPointInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.AnonymousClass10.onSettingsClick_aroundBody2((ImmersiveVideoView.AnonymousClass10) args[0], (JoinPoint) args[1]);
		return null;
	}
}
