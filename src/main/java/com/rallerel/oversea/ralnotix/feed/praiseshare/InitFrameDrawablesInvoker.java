package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixPraiseFrameAnim.initFrameDrawables}: runs its body,
 * {@code dispatchInitFrameDrawables}, with the state the woven method packs, in order: the
 * RalnotixPraiseFrameAnim, context, the join point.
 */
public class InitFrameDrawablesInvoker extends JoinPointInvoker {
    public InitFrameDrawablesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixPraiseFrameAnim.dispatchInitFrameDrawables((RalnotixPraiseFrameAnim) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
