/*
 * Forwards a run call to the static noopInitEntry body with the dialog and JoinPoint from the
 * invoker state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.noopInitEntry with the captured state. */
public class BarrageDialogInitEntryAdapter extends JoinPointInvoker {
    public BarrageDialogInitEntryAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Unlike several sibling adapters, this run declares no Throwable. argArray is ignored,
        // and the result is null.
        NBBarrageInputDialog.noopInitEntry((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
