/*
 * Forwards the view, the ClipInfo in args[1] and the join point in args[2] to setClipInfoBody; its
 * exceptions propagate through run's throws clause.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.immersive.entity.ClipInfo;
import org.aspectj.lang.JoinPoint;

public class VideoViewClipInvoker extends aspects.JoinPointInvoker
{
	public VideoViewClipInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr) throws Throwable
	{
		ImmersiveVideoView.setClipInfoBody((ImmersiveVideoView) args[0], (ClipInfo) args[1], (JoinPoint) args[2]);
		return null;
	}
}
