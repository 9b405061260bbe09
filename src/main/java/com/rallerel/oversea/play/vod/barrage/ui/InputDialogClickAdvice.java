/*
 * Invokes BarrageInputDialog.notifyDismiss with the dialog, a DialogInterface and the JoinPoint
 * from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.DialogInterface;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogClickAdvice extends JoinPointInvoker {

    public InputDialogClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.notifyDismiss((BarrageInputDialog) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
        return null;
    }
}
