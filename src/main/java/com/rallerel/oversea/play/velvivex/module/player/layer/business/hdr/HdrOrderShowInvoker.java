/*
 * AspectJ around-closure that replays NBHDROrderDialog.performShowOrder using the five values
 * captured in its state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HdrOrderShowInvoker extends AroundClosure {
    public HdrOrderShowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The order is fixed as activity, HDR entity, dialog, callback, join point; a mismatch
        // throws ClassCastException, and anything the call throws propagates.
        NBHDROrderDialog.performShowOrder((Activity)this.state[0], (HdrEntity)this.state[1], (NBHDROrderDialog)this.state[2],
                (NBHDROrderDialog.HDROrderDialogCallBack)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
