/*
 * Calls playIndexBody with the view, an int unboxed from args[1] by ArgConverter.unboxInt, and the
 * join point; exceptions propagate.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewPlayerValueInvoker extends aspects.JoinPointInvoker
{
	public VideoViewPlayerValueInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.playIndexBody((ImmersiveVideoView) args[0], aspects.ArgConverter.unboxInt(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
