/*
 * Invokes BarrageInputDialog.releaseView with the dialog and JoinPoint read from state slots 0 and
 * 1.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogResumeAdvice extends JoinPointInvoker {

    public InputDialogResumeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.releaseView((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
