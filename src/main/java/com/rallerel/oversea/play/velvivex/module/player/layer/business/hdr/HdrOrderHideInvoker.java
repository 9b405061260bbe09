package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import org.aspectj.lang.JoinPoint;

public class HdrOrderHideInvoker extends y00.a_2 {
    public HdrOrderHideInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slots are read as dialog, then join point; the call yields no value.
        NBHDROrderDialog.setupDialog((NBHDROrderDialog)this.a[0], (JoinPoint)this.a[1]);
        return null;
    }
}
