/*
 * Connects a run call to the static initRolePager body, passing the dialog and JoinPoint that the
 * invoker keeps in state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initRolePager with the captured state. */
public class BarrageDialogInitRolePagerAdapter extends JoinPointInvoker {
    public BarrageDialogInitRolePagerAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Casts slots 0 and 1 in that order, ignores argArray and lets any Throwable from the
        // target escape. Returns null.
        NBBarrageInputDialog.initRolePager((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
