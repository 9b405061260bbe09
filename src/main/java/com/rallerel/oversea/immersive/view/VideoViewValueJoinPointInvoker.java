/*
 * Calls reportHeartBeatBody with the view, an int unboxed from args[1] by ArgConverter.unboxInt,
 * and the join point in args[2]; exceptions propagate.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewValueJoinPointInvoker extends aspects.JoinPointInvoker
{
	public VideoViewValueJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.reportHeartBeatBody((ImmersiveVideoView) args[0], aspects.ArgConverter.unboxInt(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
