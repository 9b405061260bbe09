package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewListenerDetachInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerDetachInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		// The args are the AnonymousClass10 instance and the join point; replayInFullscreen_aroundBody4's
		// exceptions propagate.
		ImmersiveVideoView.AnonymousClass10.replayInFullscreen_aroundBody4((ImmersiveVideoView.AnonymousClass10) args[0], (JoinPoint) args[1]);
		return null;
	}
}
