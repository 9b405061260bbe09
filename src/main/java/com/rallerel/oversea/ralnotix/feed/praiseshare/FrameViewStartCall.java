package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixPraiseFrameView.start}: runs its body,
 * {@code start_aroundBody2}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameView, the join point.
 */
public class FrameViewStartCall extends JoinPointInvoker {
    public FrameViewStartCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixPraiseFrameView.start_aroundBody2((RalnotixPraiseFrameView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
