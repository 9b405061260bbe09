/*
 * Forwards a run call to the static initRlPosButton body with the dialog and JoinPoint kept in
 * state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initRlPosButton with the captured state. */
public class BarrageDialogRlPosButtonAdapter extends JoinPointInvoker {
    public BarrageDialogRlPosButtonAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Casts slot 0 to the dialog and slot 1 to JoinPoint, leaving argArray unused. run always
        // returns null.
        NBBarrageInputDialog.initRlPosButton((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
