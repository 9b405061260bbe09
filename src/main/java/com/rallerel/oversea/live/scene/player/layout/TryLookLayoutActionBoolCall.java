/*
 * Unpacks the layout, the pay Action, a boxed flag and the JoinPoint, turning slot 2 into a
 * boolean with ArgConverter.toBoolean. It then calls doShowMovieTicketDialog and returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutActionBoolCall extends JoinPointInvoker {
	public TryLookLayoutActionBoolCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doShowMovieTicketDialog((LiveTryLookLayout)argi[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action)argi[1], ArgConverter.toBoolean(argi[2]), (JoinPoint)argi[3]);
		return null;
	}
}
