package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RemindLayerOpenPayPageAdvice extends AroundClosure {
	public RemindLayerOpenPayPageAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// There are six slots in order: layer, string, the Conversions.intValue value, pay action, the
		// Conversions.booleanValue value, join point.
		RemindLayer.openPayPage((RemindLayer) this.state[0], (java.lang.String) this.state[1], Conversions.intValue(this.state[2]), (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) this.state[3], Conversions.booleanValue(this.state[4]), (org.aspectj.lang.JoinPoint) this.state[5]);
		return null;
	}
}
