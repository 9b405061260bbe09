/*
 * Replays a call to MusicVipView.buildLinkView: the constructor's state array holds the view, a
 * Component and the JoinPoint in that order, and run reads them from it instead of its args.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import runtime.JoinPointInvoker;

public class ComponentProceedHandler extends JoinPointInvoker {
    public ComponentProceedHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] invokeArgs = this.state;
        MusicVipView.buildLinkView((com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView) invokeArgs[0], (com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean.AuthInfo.PayInfo.Info.Component) invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
