package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;
import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NumberEpisodeRender.obtainLayoutManager}: runs its body,
 * {@code obtainLayoutManagerBody}, with the state the woven method packs, in order: the
 * NumberEpisodeRender, context, the join point.
 */
public class NumberEpisodeLayoutManagerClosure extends JoinPointInvoker {
    public NumberEpisodeLayoutManagerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return NumberEpisodeRender.obtainLayoutManagerBody((NumberEpisodeRender) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
