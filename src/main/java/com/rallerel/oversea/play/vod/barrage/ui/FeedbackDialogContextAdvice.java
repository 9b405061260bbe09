/*
 * Invokes BarrageFeedbackDialog.attachContext, casting state slots 0 to 2 to the dialog, a Context
 * and the JoinPoint; the result is always null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogContextAdvice extends JoinPointInvoker {

    public FeedbackDialogContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageFeedbackDialog.attachContext((BarrageFeedbackDialog) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
