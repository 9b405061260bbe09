/*
 * Invokes BarrageFeedbackDialog.bindClickListeners, casting state slot 0 to the dialog and slot 1
 * to the JoinPoint, then returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogInitAdvice extends JoinPointInvoker {

    public FeedbackDialogInitAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageFeedbackDialog.bindClickListeners((BarrageFeedbackDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
