package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$8.success}: runs its body, {@code notifyLayer}, with the
 * state the woven method packs, in order: the BarrageLayer$8, resultData, the join point.
 */
public class PostSuccessClosure extends AroundClosure {
    public PostSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$8.notifyLayer((BarrageLayer$8) st[0], (PostBarrageEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
