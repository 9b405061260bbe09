package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;

public class BarrageLayerFillLocalDanmakuInfoAdvice extends b80.a_2 {
	public BarrageLayerFillLocalDanmakuInfoAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// Reads this.a, not args. The slot order is target, style, item info, join point; a
		// mismatch throws ClassCastException.
		BarrageLayer.fillLocalDanmakuInfo((BarrageLayer) this.a[0], (PostBarrageEntity.Data.Style) this.a[1], (MgtvDanmakusEntity.ItemInfo) this.a[2], (org.aspectj.lang.JoinPoint) this.a[3]);
		return null;
	}
}
