/*
 * Invokes VideoIntroRender.updateUi for the renderer at state position 0 with the JoinPoint at
 * position 1, then returns null; run's own argument is unused.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderCall extends JoinPointInvoker{

    public VideoIntroRenderCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        VideoIntroRender.updateUi((VideoIntroRender)a[0], (JoinPoint)a[1]);
        return null;
    }
}
