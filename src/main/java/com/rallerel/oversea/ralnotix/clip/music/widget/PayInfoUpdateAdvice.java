/*
 * Passes the stored view, PayInfo and join point to MusicVipView.updatePayInfoBody, and run
 * returns null once that call completes.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import aopruntime.AdviceBase;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

import org.aspectj.lang.JoinPoint;

public class PayInfoUpdateAdvice extends AdviceBase {

    public PayInfoUpdateAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] args = this.state;
        MusicVipView view = ((MusicVipView) args[0]);
        // Slot 1 holds the whole PayInfo, not a nested Info or Component as in the other advice
        // classes.
        MusicSourceBean.AuthInfo.PayInfo payInfo = ((MusicSourceBean.AuthInfo.PayInfo) args[1]);
        JoinPoint joinPoint = ((JoinPoint) args[2]);
        MusicVipView.updatePayInfoBody(view, payInfo, joinPoint);
        return null;
    }
}
