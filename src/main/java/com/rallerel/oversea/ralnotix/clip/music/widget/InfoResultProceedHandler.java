/*
 * Calls MusicVipView.showPayInfoViews with the view, Info and JoinPoint held, in that order, in
 * the state array.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class InfoResultProceedHandler extends JoinPointInvoker {
    public InfoResultProceedHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] invokeArgs = this.state;
        // ArgConverter boxes the boolean result so run can return it as an Object.
        return ArgConverter.booleanObject(MusicVipView.showPayInfoViews((com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView) invokeArgs[0], (com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean.AuthInfo.PayInfo.Info) invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]));
    }
}
