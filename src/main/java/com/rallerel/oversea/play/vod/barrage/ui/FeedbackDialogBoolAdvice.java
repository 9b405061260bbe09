/*
 * Invokes BarrageFeedbackDialog.applyReportState with values from state slots 0 to 2, unboxing the
 * middle slot to boolean through ArgConverter first.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogBoolAdvice extends JoinPointInvoker {

    public FeedbackDialogBoolAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageFeedbackDialog.applyReportState((BarrageFeedbackDialog) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
