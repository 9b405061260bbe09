package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.IDanmakus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$1.onDanmakuClick}: runs its body,
 * {@code onDanmakuClick_agroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$1, danmakus, the join point.
 */
public class BarrageLayer$1$DanmakuClickClosure extends JoinPointInvoker {
    public BarrageLayer$1$DanmakuClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayer$1.onDanmakuClick_agroundBody0((BarrageLayer$1) st[0], (IDanmakus) st[1], (JoinPoint) st[2]));
    }
}
