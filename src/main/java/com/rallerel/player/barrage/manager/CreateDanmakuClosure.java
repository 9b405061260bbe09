package com.rallerel.player.barrage.manager;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageHelper.createDanmaku}: runs its body, {@code buildDanmaku}, with
 * the state the woven method packs, in order: context, itemInfo, the join point.
 */
public class CreateDanmakuClosure extends AroundClosure {
    public CreateDanmakuClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return BarrageHelper.buildDanmaku((DanmakuContext) st[0], (MgtvDanmakusEntity.ItemInfo) st[1], (JoinPoint) st[2]);
    }
}
