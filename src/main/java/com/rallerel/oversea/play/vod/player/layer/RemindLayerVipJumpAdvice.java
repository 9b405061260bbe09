/*
 * Calls RemindLayer.handleVipJump from an AspectJ AroundClosure's run, using five state slots:
 * layer, pay action, View, boxed flag and join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RemindLayerVipJumpAdvice extends AroundClosure {
	public RemindLayerVipJumpAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Slot 1 holds the pay action, slot 2 the View, and slot 3 is unwrapped with Conversions.booleanValue.
		RemindLayer.handleVipJump((RemindLayer) this.state[0], (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) this.state[1], (View) this.state[2], Conversions.booleanValue(this.state[3]), (org.aspectj.lang.JoinPoint) this.state[4]);
		// Returns null since handleVipJump yields no value; checked exceptions from it propagate
		// because run declares Throwable.
		return null;
	}
}
