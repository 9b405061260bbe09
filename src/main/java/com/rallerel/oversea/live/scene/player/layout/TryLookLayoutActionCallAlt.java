/*
 * Uses the same slot order as the doShowMovieTicketDialog invoker (layout, Action, boolean flag
 * from slot 2, JoinPoint), but calls doBuyTicket instead. run returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutActionCallAlt extends JoinPointInvoker {
	public TryLookLayoutActionCallAlt(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doBuyTicket((LiveTryLookLayout)argi[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action)argi[1], ArgConverter.toBoolean(argi[2]), (JoinPoint)argi[3]);
		return null;
	}
}
