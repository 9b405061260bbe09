/*
 * Forwards the view, the MGCommonPlayer in args[1] and the join point in args[2] to
 * setPlayerListenersBody, ignoring run's parameter and returning null.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import org.aspectj.lang.JoinPoint;

public class VideoViewPlayerJoinPointInvoker extends aspects.JoinPointInvoker
{
	public VideoViewPlayerJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.setPlayerListenersBody((ImmersiveVideoView) args[0], (MGCommonPlayer) args[1], (JoinPoint) args[2]);
		return null;
	}
}
