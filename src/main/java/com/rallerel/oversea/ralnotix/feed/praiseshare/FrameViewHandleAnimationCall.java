package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixPraiseFrameView.handleAnimation}: runs its body,
 * {@code showNextFrame_aroundBody0}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameView, the join point.
 */
public class FrameViewHandleAnimationCall extends JoinPointInvoker {
    public FrameViewHandleAnimationCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixPraiseFrameView.showNextFrame_aroundBody0((RalnotixPraiseFrameView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
