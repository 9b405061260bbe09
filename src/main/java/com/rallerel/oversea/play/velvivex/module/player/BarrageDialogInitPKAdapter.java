package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.noopInitPK with the captured state. */
public class BarrageDialogInitPKAdapter extends JoinPointInvoker {
    public BarrageDialogInitPKAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Returns null because noopInitPK returns nothing; state holds the dialog at 0, JoinPoint
        // at 1.
        NBBarrageInputDialog.noopInitPK((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
