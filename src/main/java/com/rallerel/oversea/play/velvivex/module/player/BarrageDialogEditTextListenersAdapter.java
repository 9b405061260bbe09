/*
 * Routes a JoinPointInvoker run call into the static initEditTextListeners body, supplying the
 * dialog and JoinPoint from the invoker's state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initEditTextListeners with the captured state. */
public class BarrageDialogEditTextListenersAdapter extends JoinPointInvoker {
    public BarrageDialogEditTextListenersAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // The argArray parameter plays no part. Slots 0 and 1 are cast to the dialog and the
        // JoinPoint, and run returns null since nothing is produced.
        NBBarrageInputDialog.initEditTextListeners((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
