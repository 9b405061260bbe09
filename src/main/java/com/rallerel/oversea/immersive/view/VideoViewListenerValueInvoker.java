/*
 * Calls AnonymousClass10.switchTo_aroundBody6 with the instance, an int unboxed from args[1], and
 * the join point; exceptions from it propagate through run.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewListenerValueInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerValueInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.AnonymousClass10.switchTo_aroundBody6((ImmersiveVideoView.AnonymousClass10) args[0], aspects.ArgConverter.unboxInt(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
