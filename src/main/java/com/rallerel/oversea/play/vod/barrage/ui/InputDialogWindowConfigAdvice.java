/*
 * Invokes BarrageInputDialog.applyWindowConfig, reading the dialog from state slot 0 and the
 * JoinPoint from slot 1, and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogWindowConfigAdvice extends JoinPointInvoker {

    public InputDialogWindowConfigAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.applyWindowConfig((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
