/*
 * Invokes BarrageInputDialog.initEntryView with the dialog and JoinPoint from state slots 0 and 1;
 * run's own args are not read.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogUpdateAdvice extends JoinPointInvoker {

    public InputDialogUpdateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageInputDialog.initEntryView((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
