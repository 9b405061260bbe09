package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;

public class BarrageLayer13CAdvice extends b80.a_2 {
	public BarrageLayer13CAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) throws java.lang.Throwable {
		// Slot 1 must be an AvatarEntity.DataBean; a different type fails here with
		// ClassCastException.
		BarrageLayerOldFeedbackListener.onReportBody((BarrageLayerOldFeedbackListener) this.a[0], (AvatarEntity.DataBean) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
