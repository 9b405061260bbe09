package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixPraiseFrameView.setFirstFrame}: runs its body,
 * {@code setFirstFrame_aroundBody6}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameView, the join point.
 */
public class FrameViewSetFirstFrameCall extends JoinPointInvoker {
    public FrameViewSetFirstFrameCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(RalnotixPraiseFrameView.setFirstFrame_aroundBody6((RalnotixPraiseFrameView) st[0], (JoinPoint) st[1]));
    }
}
