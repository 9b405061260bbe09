package com.rallerel.oversea.play.vod.details.ui.module;

import app.aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NumberEpisodeRender.obtainAdapter}: runs its body,
 * {@code obtainAdapterBody}, with the state the woven method packs, in order: the
 * NumberEpisodeRender, the join point.
 */
public class NumberEpisodeAdapterClosure extends JoinPointInvoker {
    public NumberEpisodeAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return NumberEpisodeRender.obtainAdapterBody((NumberEpisodeRender) st[0], (JoinPoint) st[1]);
    }
}
