/*
 * Forwards a run call to the static noopChangeEditBg body with the dialog, a String argument and
 * the JoinPoint held in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.noopChangeEditBg with the captured state. */
public class BarrageDialogStringCallAdapter extends JoinPointInvoker {
    public BarrageDialogStringCallAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Reads three slots in the order dialog, String, JoinPoint, and ignores argArray. No
        // Throwable is declared, and the result is simply null.
        NBBarrageInputDialog.noopChangeEditBg((NBBarrageInputDialog) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
