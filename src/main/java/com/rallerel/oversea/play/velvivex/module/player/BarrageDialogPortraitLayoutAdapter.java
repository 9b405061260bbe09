/*
 * Passes a run call through to the static initPortraitLayout body using the dialog and JoinPoint
 * from the invoker state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initPortraitLayout with the captured state. */
public class BarrageDialogPortraitLayoutAdapter extends JoinPointInvoker {
    public BarrageDialogPortraitLayoutAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Slot order is dialog, then JoinPoint, with argArray ignored. A wrongly typed slot raises
        // ClassCastException, and the result is null.
        NBBarrageInputDialog.initPortraitLayout((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
