/*
 * Runs MusicVipView.reportAndShowPayInfo on the view, PayInfo and JoinPoint stored in the state
 * array at construction; the args given to run are ignored and it returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import runtime.JoinPointInvoker;

public class PayInfoProceedHandler extends JoinPointInvoker {
    public PayInfoProceedHandler(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] invokeArgs = this.state;
        MusicVipView.reportAndShowPayInfo((com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView) invokeArgs[0], (com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean.AuthInfo.PayInfo) invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
