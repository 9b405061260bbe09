/*
 * Forwards the view, the MGCommonPlayer in args[1] and the join point in args[2] to
 * addMediaControllerBody; anything it throws leaves through run's throws clause.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import org.aspectj.lang.JoinPoint;

public class VideoViewPlayerThrowingInvoker extends aspects.JoinPointInvoker
{
	public VideoViewPlayerThrowingInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.addMediaControllerBody((ImmersiveVideoView) args[0], (MGCommonPlayer) args[1], (JoinPoint) args[2]);
		return null;
	}
}
