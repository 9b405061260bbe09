/*
 * Sends a run call on to the static applyFullScreenLayout body, passing the dialog and JoinPoint
 * that the invoker state holds.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.applyFullScreenLayout with the captured state. */
public class BarrageDialogFullScreenLayoutAdapter extends JoinPointInvoker {
    public BarrageDialogFullScreenLayoutAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // A slot holding the wrong type throws ClassCastException before the layout code runs.
        // argArray is never read, and the return is null.
        NBBarrageInputDialog.applyFullScreenLayout((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
