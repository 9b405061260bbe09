/*
 * Routes a run call into the static initFbPosButton body, using the dialog and JoinPoint held by
 * the invoker.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initFbPosButton with the captured state. */
public class BarrageDialogFbPosButtonAdapter extends JoinPointInvoker {
    public BarrageDialogFbPosButtonAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Slot order must be dialog, then JoinPoint. argArray is unused, and any Throwable from
        // the target passes straight out of run.
        NBBarrageInputDialog.initFbPosButton((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
