package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerToggleInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerToggleInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		// args[1] is unboxed to boolean before doSetPlayPauseImg; the order is controller, flag,
		// join point.
		ImmersiveMediaController.doSetPlayPauseImg((ImmersiveMediaController) args[0], aspects.ArgConverter.unboxBoolean(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
