/*
 * Calls updateErrorTipsBody with the view, a boolean, a String, a second boolean and the join
 * point at index 4; both booleans are unboxed through ArgConverter.unboxBoolean.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class VideoViewFourArgInvoker extends aspects.JoinPointInvoker
{
	public VideoViewFourArgInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.updateErrorTipsBody((ImmersiveVideoView) args[0], aspects.ArgConverter.unboxBoolean(args[1]), (String) args[2], aspects.ArgConverter.unboxBoolean(args[3]), (JoinPoint) args[4]);
		return null;
	}
}
