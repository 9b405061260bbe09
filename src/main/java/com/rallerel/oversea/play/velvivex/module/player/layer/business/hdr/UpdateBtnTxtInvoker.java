package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import org.aspectj.lang.JoinPoint;

import y00.AdviceBase;

public class UpdateBtnTxtInvoker extends AdviceBase {
    public UpdateBtnTxtInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts rely on updateBtnTxt packing view, hdrInfo and the join point in that order.
        Object[] rebind = this.state;
        NBHDRIntroduceView.bindButton((NBHDRIntroduceView) rebind[0],
                (HDRIntroduceInfo) rebind[1], (JoinPoint) rebind[2]);
        return null;
    }
}
