/*
 * Invokes BarrageFeedbackDialog.updatePraise with state slot 1 unboxed to int; run declares
 * Throwable, so whatever updatePraise throws passes through.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogTimeAdvice extends JoinPointInvoker {

    public FeedbackDialogTimeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageFeedbackDialog.updatePraise((BarrageFeedbackDialog) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
