package com.rallerel.oversea.immersive.view;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class VideoViewHolderViewInvoker extends aspects.JoinPointInvoker
{
	public VideoViewHolderViewInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		// The args are the AnonymousClass12 instance, a View and the join point; exceptions from
		// onClick_aroundBody0 reach run's caller.
		ImmersiveVideoView.AnonymousClass12.onClick_aroundBody0((ImmersiveVideoView.AnonymousClass12) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
