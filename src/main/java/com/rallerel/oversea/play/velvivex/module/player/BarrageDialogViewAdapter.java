/*
 * Forwards a run call to the static sendClickStats body with the dialog, an EventClickStats value
 * and the JoinPoint stored in the invoker state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import app.misc.EventClickStats;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.sendClickStats with the captured state. */
public class BarrageDialogViewAdapter extends JoinPointInvoker {
    public BarrageDialogViewAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Slot order is dialog, EventClickStats, JoinPoint, and argArray is unused. A slot of
        // another type fails with ClassCastException before the target runs.
        NBBarrageInputDialog.sendClickStats((NBBarrageInputDialog) state[0], (EventClickStats) state[1], (JoinPoint) state[2]);
        return null;
    }
}
