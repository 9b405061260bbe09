/*
 * Runs MusicVipView.buildSingleButton with the arguments stored in the state array given at
 * construction, and ignores the args passed to run.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ComponentBoolProceedHandler extends JoinPointInvoker {
    public ComponentBoolProceedHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] invokeArgs = this.state;
        // Slots are read by position: view, Component, a boxed boolean that ArgConverter unboxes,
        // then the JoinPoint.
        MusicVipView.buildSingleButton((com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView) invokeArgs[0], (com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean.AuthInfo.PayInfo.Info.Component) invokeArgs[1], ArgConverter.booleanValue(invokeArgs[2]), (org.aspectj.lang.JoinPoint) invokeArgs[3]);
        return null;
    }
}
