/*
 * Invokes BarrageInputDialog.setBarrageSource, casting state slot 1 to EventClickStats between the
 * dialog in slot 0 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import app.misc.EventClickStats;
import org.aspectj.lang.JoinPoint;

public class InputDialogSubmitAdvice extends JoinPointInvoker {

    public InputDialogSubmitAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.setBarrageSource((BarrageInputDialog) state[0], (EventClickStats) state[1], (JoinPoint) state[2]);
        return null;
    }
}
