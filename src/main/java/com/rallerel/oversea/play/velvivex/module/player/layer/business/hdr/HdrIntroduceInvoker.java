package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;

public class HdrIntroduceInvoker extends y00.a_2 {
    public HdrIntroduceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot order is fixed by the caller: view, intro info, HDR data, then join point.
        return NBHDRIntroduceView.resolveVipJumpUrl((NBHDRIntroduceView)this.a[0], (HdrIntroduceInfo)this.a[1], (HdrEntity.Data)this.a[2],
                (JoinPoint)this.a[3]);
    }
}
