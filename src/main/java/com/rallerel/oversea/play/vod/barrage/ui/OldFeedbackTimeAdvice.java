/*
 * Invokes BarrageOldFeedbackDialog.showPraiseCount, converting state slot 1 to int with
 * ArgConverter and casting slots 0 and 2.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OldFeedbackTimeAdvice extends JoinPointInvoker {

    public OldFeedbackTimeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageOldFeedbackDialog.showPraiseCount((BarrageOldFeedbackDialog) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
