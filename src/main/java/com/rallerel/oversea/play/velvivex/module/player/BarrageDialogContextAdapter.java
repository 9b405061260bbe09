/*
 * Forwards a JoinPointInvoker run call to the static attachContext body with the dialog, Context
 * and JoinPoint held in the invoker's state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.content.Context;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.attachContext with the captured state. */
public class BarrageDialogContextAdapter extends JoinPointInvoker {
    public BarrageDialogContextAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Slot order is fixed at dialog, Context, JoinPoint. argArray goes unused, and a slot of
        // the wrong type fails with ClassCastException.
        NBBarrageInputDialog.attachContext((NBBarrageInputDialog) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
