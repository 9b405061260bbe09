/*
 * Invokes BarrageFeedbackDialog.applyInitialStyle with the dialog, a Bundle and the JoinPoint held
 * in state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.os.Bundle;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogRestoreAdvice extends JoinPointInvoker {

    public FeedbackDialogRestoreAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageFeedbackDialog.applyInitialStyle((BarrageFeedbackDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
