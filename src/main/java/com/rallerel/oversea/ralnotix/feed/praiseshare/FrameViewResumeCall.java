package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixPraiseFrameView.resume}: runs its body,
 * {@code resume_aroundBody1}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameView, the join point.
 */
public class FrameViewResumeCall extends JoinPointInvoker {
    public FrameViewResumeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixPraiseFrameView.resume_aroundBody1((RalnotixPraiseFrameView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
