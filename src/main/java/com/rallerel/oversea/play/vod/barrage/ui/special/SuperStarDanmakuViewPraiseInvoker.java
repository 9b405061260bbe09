package com.rallerel.oversea.play.vod.barrage.ui.special;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SuperStarDanmakuView.requestPraiseBarrage}: runs its body,
 * {@code requestPraiseBarrageBody}, with the state the woven method packs, in order: the
 * SuperStarDanmakuView, info, the join point.
 */
public class SuperStarDanmakuViewPraiseInvoker extends JoinPointInvoker {
    public SuperStarDanmakuViewPraiseInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SuperStarDanmakuView.requestPraiseBarrageBody((SuperStarDanmakuView) st[0], (MgtvDanmakusEntity.ItemInfo) st[1], (JoinPoint) st[2]);
        return null;
    }
}
