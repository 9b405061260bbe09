/*
 * run reads a MusicVipView, a Component and a join point from state slots 0 to 2, calls
 * buildTitleView and returns null. Its own parameter is unused.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

// Runs MusicVipView.buildTitleView under the try-catch aspect.
public class MusicVipViewComponentTask extends aspectinternal.JoinPointInvoker {
    public MusicVipViewComponentTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        MusicVipView.buildTitleView((MusicVipView) args1[0], (MusicSourceBean.AuthInfo.PayInfo.Info.Component) args1[1], (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
