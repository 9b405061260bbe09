package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$1.onDanmakuClick}: runs its body, {@code ajc$inlineAccessM
 * ethod$com$rallerel$oversea$play$player$layer$BarrageLayer$1$onDanmakuClick}, with the state the
 * woven method packs, in order: the BarrageLayer$1, danmakus, the join point.
 */
public class DanmakuClickClosure extends JoinPointInvoker {
    public DanmakuClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayer$1.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$1$onDanmakuClick((BarrageLayer$1) st[0], (master.flame.danmaku.danmaku.model.IDanmakus) st[1], (JoinPoint) st[2]));
    }
}
