/*
 * Routes a run call into the static initPortraitColorGrid body, handing over the dialog and
 * JoinPoint held in the invoker's state array.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.initPortraitColorGrid with the captured state. */
public class BarrageDialogPortraitColorGridAdapter extends JoinPointInvoker {
    public BarrageDialogPortraitColorGridAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Only the first two slots are read, as the dialog and the JoinPoint. argArray is unused,
        // and any Throwable raised by the target passes through.
        NBBarrageInputDialog.initPortraitColorGrid((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
