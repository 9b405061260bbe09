package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerShowInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerShowInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		// doShowDefinitionView takes the stored controller, then the join point; run's
		// parameter is ignored.
		ImmersiveMediaController.doShowDefinitionView((ImmersiveMediaController) args[0], (JoinPoint) args[1]);
		return null;
	}
}
