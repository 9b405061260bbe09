/*
 * Forwards a run call to the static cleanUpOnDestroyView body using the dialog and JoinPoint
 * stored in the invoker's state array.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.cleanUpOnDestroyView with the captured state. */
public class BarrageDialogDestroyViewAdapter extends JoinPointInvoker {
    public BarrageDialogDestroyViewAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Only slots 0 and 1 are read. argArray is ignored, and the result is always null.
        NBBarrageInputDialog.cleanUpOnDestroyView((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
