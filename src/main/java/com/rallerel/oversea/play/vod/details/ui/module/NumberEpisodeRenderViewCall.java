/*
 * Calls NumberEpisodeRender.setItemWidthImpl with the renderer and View from state positions 0 and
 * 1, an int at 2 converted by ArgConverter.toInt, and the JoinPoint at 3, then returns null.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.view.View;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NumberEpisodeRenderViewCall extends JoinPointInvoker{

    public NumberEpisodeRenderViewCall(final Object[] a) {
        super(a);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] a = this.state;
        NumberEpisodeRender.setItemWidthImpl((NumberEpisodeRender)a[0], (View)a[1], ArgConverter.toInt(a[2]), (JoinPoint)a[3]);
        return null;
    }
}
