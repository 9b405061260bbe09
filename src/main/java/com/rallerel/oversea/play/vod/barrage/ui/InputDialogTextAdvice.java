/*
 * Invokes BarrageInputDialog.bindEditText; state slot 1 is cast to String, so a null there reaches
 * bindEditText as null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogTextAdvice extends JoinPointInvoker {

    public InputDialogTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageInputDialog.bindEditText((BarrageInputDialog) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
