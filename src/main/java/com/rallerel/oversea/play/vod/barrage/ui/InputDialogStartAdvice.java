/*
 * Invokes BarrageInputDialog.updateTabVisibility, using state slot 0 as the dialog and slot 1 as
 * the JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogStartAdvice extends JoinPointInvoker {

    public InputDialogStartAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.updateTabVisibility((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
