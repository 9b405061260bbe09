/*
 * Returns NumberEpisodeRender.createAdapter for the renderer and JoinPoint held at state positions
 * 0 and 1; the array passed to run is never read.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NumberEpisodeRenderSimpleCall extends JoinPointInvoker{

    public NumberEpisodeRenderSimpleCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        return NumberEpisodeRender.createAdapter((NumberEpisodeRender)a[0], (JoinPoint)a[1]);
    }
}
