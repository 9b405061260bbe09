package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class RemindLayerVipJumpAdvice extends b80.a_2 {
	public RemindLayerVipJumpAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 1 holds the pay action, slot 2 the View, and slot 3 is unwrapped with b80.e_2.b.
		RemindLayer.handleVipJump((RemindLayer) this.a[0], (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) this.a[1], (View) this.a[2], b80.e_2.b(this.a[3]), (org.aspectj.lang.JoinPoint) this.a[4]);
		return null;
	}
}
