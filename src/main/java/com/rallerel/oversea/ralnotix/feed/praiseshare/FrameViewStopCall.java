package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixPraiseFrameView.stop}: runs its body, {@code stop_aroundBody3},
 * with the state the woven method packs, in order: the RalnotixPraiseFrameView, the join point.
 */
public class FrameViewStopCall extends JoinPointInvoker {
    public FrameViewStopCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixPraiseFrameView.stop_aroundBody3((RalnotixPraiseFrameView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
