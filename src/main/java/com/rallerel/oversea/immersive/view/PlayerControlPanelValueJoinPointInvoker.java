/*
 * Calls ImmersivePlayerControlPanel.showControls with the panel, an int unboxed from args[1] by
 * ArgConverter.unboxInt, and the join point in args[2].
 */
package com.rallerel.oversea.immersive.view;

import org.aspectj.lang.JoinPoint;

public class PlayerControlPanelValueJoinPointInvoker extends aspects.JoinPointInvoker
{
	public PlayerControlPanelValueJoinPointInvoker(Object[] objArr)
	{
		super(objArr);
	}

	@Override
	public Object run(Object[] objArr)
	{
		ImmersivePlayerControlPanel.showControls((ImmersivePlayerControlPanel) args[0], aspects.ArgConverter.unboxInt(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
