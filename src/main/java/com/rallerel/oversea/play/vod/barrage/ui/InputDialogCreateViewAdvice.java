/*
 * Invokes BarrageInputDialog.createView with the dialog, then the inflater, container and Bundle
 * in state slots 1 to 3, then the JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogCreateViewAdvice extends JoinPointInvoker {

    public InputDialogCreateViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The created value is returned as run's result rather than null.
        return BarrageInputDialog.createView((BarrageInputDialog) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
