/*
 * Invokes BarrageOldFeedbackDialog.attachContext, casting state slots 0 to 2 to the dialog, a
 * Context and the JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OldFeedbackContextAdvice extends JoinPointInvoker {

    public OldFeedbackContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageOldFeedbackDialog.attachContext((BarrageOldFeedbackDialog) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
