/*
 * Forwards a JoinPointInvoker run call to the static dismissCleanup body, passing the dialog, the
 * DialogInterface and the JoinPoint held in the invoker's state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.content.DialogInterface;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.dismissCleanup with the captured state. */
public class BarrageDialogClickAdapter extends JoinPointInvoker {
    public BarrageDialogClickAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // The argArray parameter is ignored. Slots are read in the order dialog, DialogInterface,
        // JoinPoint, and a slot of the wrong type throws ClassCastException.
        NBBarrageInputDialog.dismissCleanup((NBBarrageInputDialog) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
        return null;
    }
}
