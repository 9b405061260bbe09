package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$8.failed}: runs its body, {@code showFailureToast}, with
 * the state the woven method packs, in order: the BarrageLayer$8, resultData, httpStatus, code,
 * info, throwable, the join point.
 */
public class PostFailedClosure extends AroundClosure {
    public PostFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$8.showFailureToast((BarrageLayer$8) st[0], (PostBarrageEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
