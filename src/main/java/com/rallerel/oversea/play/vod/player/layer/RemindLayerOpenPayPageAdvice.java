package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class RemindLayerOpenPayPageAdvice extends b80.a_2 {
	public RemindLayerOpenPayPageAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// There are six slots in order: layer, string, the b80.e_2.l value, pay action, the
		// b80.e_2.b value, join point.
		RemindLayer.openPayPage((RemindLayer) this.a[0], (java.lang.String) this.a[1], b80.e_2.l(this.a[2]), (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) this.a[3], b80.e_2.b(this.a[4]), (org.aspectj.lang.JoinPoint) this.a[5]);
		return null;
	}
}
