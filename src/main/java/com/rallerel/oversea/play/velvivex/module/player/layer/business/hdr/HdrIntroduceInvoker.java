/*
 * AspectJ around-closure that passes its captured state to NBHDRIntroduceView.resolveVipJumpUrl
 * and returns that call's result.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HdrIntroduceInvoker extends AroundClosure {
    public HdrIntroduceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; state must hold the view, info, data and join point in
        // that order, or a cast fails.
        return NBHDRIntroduceView.resolveVipJumpUrl((NBHDRIntroduceView)this.state[0], (HdrIntroduceInfo)this.state[1], (HdrEntity.Data)this.state[2],
                (JoinPoint)this.state[3]);
    }
}
