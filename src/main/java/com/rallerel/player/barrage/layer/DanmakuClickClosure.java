package com.rallerel.player.barrage.layer;

import master.flame.danmaku.danmaku.model.IDanmakus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$3.onDanmakuClick}: runs its body,
 * {@code onDanmakuClickAdvice}, with the state the woven method packs, in order: the
 * BarrageLayer$3, danmakus, the join point.
 */
public class DanmakuClickClosure extends AroundClosure {
    public DanmakuClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayer$3.onDanmakuClickAdvice((BarrageLayer$3) st[0], (IDanmakus) st[1], (JoinPoint) st[2]));
    }
}
