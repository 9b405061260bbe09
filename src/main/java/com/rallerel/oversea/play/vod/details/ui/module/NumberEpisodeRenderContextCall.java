/*
 * Runs NumberEpisodeRender.createLayoutManager with the renderer, Context and JoinPoint read from
 * the superclass state array in that order, and returns its result.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NumberEpisodeRenderContextCall extends JoinPointInvoker{

    public NumberEpisodeRenderContextCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        return NumberEpisodeRender.createLayoutManager((NumberEpisodeRender)a[0], (Context)a[1], (JoinPoint)a[2]);
    }
}
