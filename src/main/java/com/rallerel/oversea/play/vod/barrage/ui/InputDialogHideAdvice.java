/*
 * Invokes BarrageInputDialog.showGuideOnce with the dialog and JoinPoint from state slots 0 and 1,
 * returning null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogHideAdvice extends JoinPointInvoker {

    public InputDialogHideAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageInputDialog.showGuideOnce((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
