/*
 * Calls RemindLayer.openTicketDialog with the layer, the nested PlayAuthEntity Action, a flag from
 * ArgConverter.toBoolean and the JoinPoint, taken from state slots 0 to 3.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

public class OpenTicketDialogInvoker extends JoinPointInvoker {
	public OpenTicketDialogInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		RemindLayer.openTicketDialog((RemindLayer) state[0], (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
