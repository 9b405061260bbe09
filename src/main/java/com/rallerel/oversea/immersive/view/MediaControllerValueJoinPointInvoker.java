package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerValueJoinPointInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerValueJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		// args[1] is unboxed to boolean before handlePlayPauseIconClick; the order is AnonymousClass4
		// instance, flag, join point.
		ImmersiveMediaController.PlayPauseClickHandler.handlePlayPauseIconClick((ImmersiveMediaController.PlayPauseClickHandler) args[0], aspects.ArgConverter.unboxBoolean(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
