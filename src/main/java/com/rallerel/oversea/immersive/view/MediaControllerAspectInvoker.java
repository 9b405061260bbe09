package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerAspectInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerAspectInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		// doShowOutsideLayout gets the stored controller and join point; run returns null.
		ImmersiveMediaController.doShowOutsideLayout((ImmersiveMediaController) args[0], (JoinPoint) args[1]);
		return null;
	}
}
