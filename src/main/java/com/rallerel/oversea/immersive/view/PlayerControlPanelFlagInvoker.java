/*
 * Calls ImmersivePlayerControlPanel.hideControls with the panel from args[0] and the join point
 * from args[1], then returns null.
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class PlayerControlPanelFlagInvoker extends aspects.JoinPointInvoker
{
	public PlayerControlPanelFlagInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersivePlayerControlPanel.hideControls((ImmersivePlayerControlPanel) args[0], (JoinPoint) args[1]);
		return null;
	}
}
