/*
 * Forwards a run call to the static fillEditText body, passing the dialog, a String and the
 * JoinPoint from the invoker state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.fillEditText with the captured state. */
public class BarrageDialogStringAdapter extends JoinPointInvoker {
    public BarrageDialogStringAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Slots are read in the order dialog, String, JoinPoint, and argArray is not read. A null
        // String slot is cast without error and passed on as null.
        NBBarrageInputDialog.fillEditText((NBBarrageInputDialog) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
