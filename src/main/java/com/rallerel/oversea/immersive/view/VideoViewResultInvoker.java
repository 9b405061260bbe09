/*
 * Returns the result of isPlayingBody for the stored view and join point, passed through
 * ArgConverter.box rather than returning null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewResultInvoker extends aspects.JoinPointInvoker
{
	public VideoViewResultInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		return aspects.ArgConverter.box(ImmersiveVideoView.isPlayingBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]));
	}
}
