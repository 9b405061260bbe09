/*
 * Calls ImmersivePlayerControlPanel.onPlayPauseClick with the panel from args[0] and the join
 * point from args[1], then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class PlayerControlPanelSimpleInvoker extends aspects.JoinPointInvoker
{
	public PlayerControlPanelSimpleInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersivePlayerControlPanel.onPlayPauseClick((ImmersivePlayerControlPanel) args[0], (JoinPoint) args[1]);
		return null;
	}
}
