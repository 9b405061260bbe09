/*
 * Routes the stored DownloadClickListener, a View and the join point to handleDownloadClick; a
 * wrong element type at any index fails the cast with ClassCastException.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class MediaControllerViewJoinPointInvoker extends aspects.JoinPointInvoker
{
	public MediaControllerViewJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersiveMediaController.DownloadClickListener.handleDownloadClick((ImmersiveMediaController.DownloadClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
