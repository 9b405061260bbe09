/*
 * Invokes BarrageInputDialog.initDialogStyle, casting state slots 0 to 2 to the dialog, its Bundle
 * and the JoinPoint.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.os.Bundle;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InputDialogRestoreAdvice extends JoinPointInvoker {

    public InputDialogRestoreAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BarrageInputDialog.initDialogStyle((BarrageInputDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
