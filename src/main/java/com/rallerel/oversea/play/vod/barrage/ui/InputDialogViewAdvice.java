/*
 * Invokes BarrageInputDialog.setupViews, handing it the dialog, a View and the JoinPoint from
 * state slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogViewAdvice extends JoinPointInvoker {

    public InputDialogViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageInputDialog.setupViews((BarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
