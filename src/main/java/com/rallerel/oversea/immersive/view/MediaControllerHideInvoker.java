package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerHideInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerHideInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		// The args are the controller, then the join point; doHideDefinitionView's exceptions
		// propagate through run's Throwable clause.
		ImmersiveMediaController.doHideDefinitionView((ImmersiveMediaController) args[0], (JoinPoint) args[1]);
		return null;
	}
}
