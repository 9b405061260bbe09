/*
 * Calls BarrageLayerOldFeedbackListener.onReportBody from an AspectJ AroundClosure's run, passing
 * the listener, an AvatarEntity.DataBean and the join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayer13CAdvice extends AroundClosure {
	public BarrageLayer13CAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		// Slot 1 must hold an AvatarEntity.DataBean or null.
		BarrageLayerOldFeedbackListener.onReportBody((BarrageLayerOldFeedbackListener) this.state[0], (AvatarEntity.DataBean) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
