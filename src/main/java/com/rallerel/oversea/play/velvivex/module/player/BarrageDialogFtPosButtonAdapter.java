/*
 * Connects a JoinPointInvoker run call to the static initFtPosButton body with the dialog and
 * JoinPoint from state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initFtPosButton with the captured state. */
public class BarrageDialogFtPosButtonAdapter extends JoinPointInvoker {
    public BarrageDialogFtPosButtonAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Casts slot 0 to the dialog and slot 1 to JoinPoint, leaving argArray untouched. Returns
        // null, as the target has no result.
        NBBarrageInputDialog.initFtPosButton((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
