/*
 * Forwards a run call to the static hideKeyboard body with the dialog and JoinPoint kept in the
 * invoker's state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.hideKeyboard with the captured state. */
public class BarrageDialogHideKeyboardAdapter extends JoinPointInvoker {
    public BarrageDialogHideKeyboardAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Reads two slots, the dialog and then the JoinPoint, and ignores argArray. Exceptions
        // thrown by the target propagate out of run.
        NBBarrageInputDialog.hideKeyboard((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
