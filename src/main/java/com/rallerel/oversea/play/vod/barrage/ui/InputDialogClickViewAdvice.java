/*
 * Invokes BarrageInputDialog.bindViews with the dialog, a View and the JoinPoint taken from state
 * slots 0 to 2.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogClickViewAdvice extends JoinPointInvoker {

    public InputDialogClickViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.bindViews((BarrageInputDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
