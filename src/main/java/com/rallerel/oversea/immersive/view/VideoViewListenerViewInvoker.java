/*
 * Forwards the AnonymousClass11 instance, the View in args[1] and the join point in args[2] to
 * onClick_aroundBody0, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class VideoViewListenerViewInvoker extends aspects.JoinPointInvoker
{
	public VideoViewListenerViewInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveVideoView.AnonymousClass11.onClick_aroundBody0((ImmersiveVideoView.AnonymousClass11) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
