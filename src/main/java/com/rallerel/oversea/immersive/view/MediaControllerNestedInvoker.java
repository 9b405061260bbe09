/*
 * Forwards the DefinitionSwitchCallback in args[0] and the join point in args[1] to its static
 * handleAnimationEnd, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class MediaControllerNestedInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerNestedInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveMediaController.DefinitionSwitchCallback.handleAnimationEnd((ImmersiveMediaController.DefinitionSwitchCallback) args[0], (JoinPoint) args[1]);
		return null;
	}
}
