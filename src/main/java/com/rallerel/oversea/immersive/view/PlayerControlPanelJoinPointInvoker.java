/*
 * Calls ImmersivePlayerControlPanel.layoutCurrentTime with the panel from args[0] and the join
 * point from args[1], then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class PlayerControlPanelJoinPointInvoker extends aspects.JoinPointInvoker
{
	public PlayerControlPanelJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersivePlayerControlPanel.layoutCurrentTime((ImmersivePlayerControlPanel) args[0], (JoinPoint) args[1]);
		return null;
	}
}
