/*
 * Passes a run call through to the static applyEditHint body with the dialog and JoinPoint kept in
 * the inherited state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.applyEditHint with the captured state. */
public class BarrageDialogEditHintAdapter extends JoinPointInvoker {
    public BarrageDialogEditHintAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Slot 0 must be the dialog and slot 1 the JoinPoint. Anything thrown by the target
        // escapes run unchanged.
        NBBarrageInputDialog.applyEditHint((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
