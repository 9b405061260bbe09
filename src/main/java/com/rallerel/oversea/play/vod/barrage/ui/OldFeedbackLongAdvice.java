/*
 * Invokes BarrageOldFeedbackDialog.updatePraiseCount with state slot 1 unboxed to int by
 * ArgConverter; run declares Throwable, so failures propagate.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OldFeedbackLongAdvice extends JoinPointInvoker {

    public OldFeedbackLongAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageOldFeedbackDialog.updatePraiseCount((BarrageOldFeedbackDialog) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
