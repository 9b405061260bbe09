/*
 * Invokes BarrageFeedbackDialog.setPraiseCountText; state slot 1 is unboxed to int with
 * ArgConverter, and slots 0 and 2 supply the dialog and JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogSizeAdvice extends JoinPointInvoker {

    public FeedbackDialogSizeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageFeedbackDialog.setPraiseCountText((BarrageFeedbackDialog) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
