/*
 * Invokes BarrageInputDialog.updateTopPosState, taking the dialog from state slot 0 and the
 * JoinPoint from slot 1.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogRefreshAdvice extends JoinPointInvoker {

    public InputDialogRefreshAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.updateTopPosState((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
