package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;

public class HdrOrderShowInvoker extends y00.a_2 {
    public HdrOrderShowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slots must arrive as activity, HDR entity, dialog, callback, join point; any other order
        // fails the casts.
        NBHDROrderDialog.performShowOrder((Activity)this.a[0], (HdrEntity)this.a[1], (NBHDROrderDialog)this.a[2],
                (NBHDROrderDialog.HDROrderDialogCallBack)this.a[3], (JoinPoint)this.a[4]);
        return null;
    }
}
