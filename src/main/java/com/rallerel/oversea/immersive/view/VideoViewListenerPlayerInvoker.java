/*
 * Calls AnonymousClass10.clickPlayPause_aroundBody0 with the instance, a boolean unboxed from
 * args[1] by ArgConverter.unboxBoolean, and the join point in args[2].
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewListenerPlayerInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerPlayerInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.AnonymousClass10.clickPlayPause_aroundBody0((ImmersiveVideoView.AnonymousClass10) args[0], aspects.ArgConverter.unboxBoolean(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
