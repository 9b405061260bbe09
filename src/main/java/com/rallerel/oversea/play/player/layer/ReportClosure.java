package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$11.onReport}: runs its body,
 * {@code ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onReport},
 * with the state the woven method packs, in order: the BarrageLayer$11, dataBean, the join point.
 */
public class ReportClosure extends JoinPointInvoker {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onReport((BarrageLayer$11) st[0], (AvatarEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
