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
		Object[] args = this.args;
		// args[1] is unboxed to boolean before applyPlayPauseIcon; the order is controller, flag,
		// join point.
		ImmersiveMediaController.applyPlayPauseIcon((ImmersiveMediaController) args[0], aspects.ArgConverter.unboxBoolean(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
