/*
 * Forwards the AnonymousClass1 instance in args[0] and the join point in args[1] to
 * onPrepared_aroundBody0, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewListenerInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.AnonymousClass1.onPrepared_aroundBody0((ImmersiveVideoView.AnonymousClass1) args[0], (JoinPoint) args[1]);
		return null;
	}
}
