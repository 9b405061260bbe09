/*
 * Invokes BarrageFeedbackDialog.createView with the dialog, inflater, container, saved Bundle and
 * JoinPoint from state slots 0 to 4.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FeedbackDialogCreateViewAdvice extends JoinPointInvoker {

    public FeedbackDialogCreateViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Unlike the void calls in this package, createView's return value is passed back as run's
        // result.
        return BarrageFeedbackDialog.createView((BarrageFeedbackDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
