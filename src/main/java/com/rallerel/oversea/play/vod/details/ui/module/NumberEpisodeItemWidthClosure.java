package com.rallerel.oversea.play.vod.details.ui.module;

import android.view.View;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NumberEpisodeRender.setItemWidth}: runs its body,
 * {@code setItemWidthBody}, with the state the woven method packs, in order: the
 * NumberEpisodeRender, view, width, the join point.
 */
public class NumberEpisodeItemWidthClosure extends JoinPointInvoker {
    public NumberEpisodeItemWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NumberEpisodeRender.setItemWidthBody((NumberEpisodeRender) st[0], (View) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
