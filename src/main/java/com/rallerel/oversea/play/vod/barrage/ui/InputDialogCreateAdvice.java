/*
 * Invokes BarrageInputDialog.setupLandscapeStyle, reading only the dialog and JoinPoint from state
 * slots 0 and 1.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogCreateAdvice extends JoinPointInvoker {

    public InputDialogCreateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.setupLandscapeStyle((BarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
