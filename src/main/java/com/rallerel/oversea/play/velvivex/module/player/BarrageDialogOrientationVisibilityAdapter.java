/*
 * Forwards a JoinPointInvoker run call to the static applyOrientationVisibility body with the
 * dialog and JoinPoint stored in the inherited state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.applyOrientationVisibility with the captured state. */
public class BarrageDialogOrientationVisibilityAdapter extends JoinPointInvoker {
    public BarrageDialogOrientationVisibilityAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Slot 0 must hold the dialog and slot 1 the JoinPoint. argArray is not read, and null is
        // returned since the target produces nothing.
        NBBarrageInputDialog.applyOrientationVisibility((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
