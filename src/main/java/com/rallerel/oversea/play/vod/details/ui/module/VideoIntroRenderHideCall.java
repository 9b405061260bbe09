/*
 * Calls VideoIntroRender.reportClick with the renderer and JoinPoint held at state positions 0 and
 * 1, returning null and leaving run's argument unread.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderHideCall extends JoinPointInvoker{

    public VideoIntroRenderHideCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        VideoIntroRender.reportClick((VideoIntroRender)a[0], (JoinPoint)a[1]);
        return null;
    }
}
