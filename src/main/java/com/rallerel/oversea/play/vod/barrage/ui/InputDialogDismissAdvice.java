/*
 * Invokes BarrageInputDialog.setupEditText from state slots 0 and 1; run declares Throwable, so
 * errors from setupEditText propagate.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogDismissAdvice extends JoinPointInvoker {

    public InputDialogDismissAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageInputDialog.setupEditText((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
