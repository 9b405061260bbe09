package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerCheckInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerCheckInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		// doHideOutsideLayout takes the stored controller, then the join point; run's
		// parameter is unused.
		ImmersiveMediaController.doHideOutsideLayout((ImmersiveMediaController) args[0], (JoinPoint) args[1]);
		return null;
	}
}
