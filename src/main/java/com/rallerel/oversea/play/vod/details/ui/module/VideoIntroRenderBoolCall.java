/*
 * Calls VideoIntroRender.applyCollect with the state's renderer, a flag converted by
 * ArgConverter.toBoolean, and the JoinPoint, in that array order; returns null and ignores run's
 * argument.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VideoIntroRenderBoolCall extends JoinPointInvoker{

    public VideoIntroRenderBoolCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        VideoIntroRender.applyCollect((VideoIntroRender)a[0], ArgConverter.toBoolean(a[1]), (JoinPoint)a[2]);
        return null;
    }
}
