/*
 * Forwards the view, the MGCommonPlayer in args[1] and the join point in args[2] to
 * addBufferingViewBody, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import org.aspectj.lang.JoinPoint;

public class VideoViewPlayerFlagInvoker extends aspects.JoinPointInvoker
{
	public VideoViewPlayerFlagInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.addBufferingViewBody((ImmersiveVideoView) args[0], (MGCommonPlayer) args[1], (JoinPoint) args[2]);
		return null;
	}
}
