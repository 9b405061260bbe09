/*
 * Passes the controller, View and join point from args indexes 0, 1 and 2 to
 * ImmersiveMediaController.doRemoveFullView, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class MediaControllerViewAspectInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerViewAspectInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveMediaController.doRemoveFullView((ImmersiveMediaController) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
