/*
 * Runs VideoIntroRender.bindViews for the renderer and JoinPoint stored in state positions 0 and
 * 1; returns null, and the array passed to run is ignored.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderInitCall extends JoinPointInvoker{

    public VideoIntroRenderInitCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        VideoIntroRender.bindViews((VideoIntroRender)a[0], (JoinPoint)a[1]);
        return null;
    }
}
