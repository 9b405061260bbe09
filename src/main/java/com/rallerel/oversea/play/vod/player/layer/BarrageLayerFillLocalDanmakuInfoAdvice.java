package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerFillLocalDanmakuInfoAdvice extends AroundClosure {
	public BarrageLayerFillLocalDanmakuInfoAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Reads this.state, not args. The slot order is target, style, item info, join point; a
		// mismatch throws ClassCastException.
		BarrageLayer.fillLocalDanmakuInfo((BarrageLayer) this.state[0], (PostBarrageEntity.Data.Style) this.state[1], (MgtvDanmakusEntity.ItemInfo) this.state[2], (org.aspectj.lang.JoinPoint) this.state[3]);
		return null;
	}
}
