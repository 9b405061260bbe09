/*
 * Invokes BarrageOldFeedbackDialog.updateReportButtonState, converting state slot 1 to boolean
 * with ArgConverter before passing it along.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OldFeedbackToggleAdvice extends JoinPointInvoker {

    public OldFeedbackToggleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageOldFeedbackDialog.updateReportButtonState((BarrageOldFeedbackDialog) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
