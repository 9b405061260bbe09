package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SubscribeStateObserver.onChanged}: runs its body,
 * {@code onChangedImpl}, with the state the woven method packs, in order: the
 * SubscribeStateObserver, reservationData, the join point.
 */
public class PlayInfoFragment5BindCall extends AroundClosure {
    public PlayInfoFragment5BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SubscribeStateObserver.onChangedImpl((SubscribeStateObserver) st[0], (PlayInfoData.Template.Module.ReservationData) st[1], (JoinPoint) st[2]);
        return null;
    }
}
