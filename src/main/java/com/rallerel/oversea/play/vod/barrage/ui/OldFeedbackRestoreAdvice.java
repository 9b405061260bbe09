/*
 * Invokes BarrageOldFeedbackDialog.initDialog, passing the dialog, its Bundle and the JoinPoint
 * from state slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.os.Bundle;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OldFeedbackRestoreAdvice extends JoinPointInvoker {

    public OldFeedbackRestoreAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageOldFeedbackDialog.initDialog((BarrageOldFeedbackDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
