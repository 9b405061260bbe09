/*
 * Calls BarrageLayer.onSourceFinishImpl from an AspectJ AroundClosure's run, passing the layer, a
 * PlayAuthEntity and the join point from its state array.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerSourceFinishAdvice extends AroundClosure {
	public BarrageLayerSourceFinishAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws java.lang.Throwable {
		BarrageLayer.onSourceFinishImpl((BarrageLayer) this.state[0], (PlayAuthEntity) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
