/*
 * Bridges a JoinPointInvoker run call to the static configureWindow body, passing on the dialog
 * and JoinPoint held by the invoker.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.configureWindow with the captured state. */
public class BarrageDialogConfigureWindowAdapter extends JoinPointInvoker {
    public BarrageDialogConfigureWindowAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Reads state slot 0 as the dialog and slot 1 as the JoinPoint, ignoring argArray. Returns
        // null because the target returns nothing.
        NBBarrageInputDialog.configureWindow((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
