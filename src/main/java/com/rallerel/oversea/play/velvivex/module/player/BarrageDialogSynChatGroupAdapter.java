/*
 * Forwards a run call to the static noopInitSynChatGroup body using the dialog and JoinPoint from
 * the invoker state.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.noopInitSynChatGroup with the captured state. */
public class BarrageDialogSynChatGroupAdapter extends JoinPointInvoker {
    public BarrageDialogSynChatGroupAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) {
        // Slot 0 is the dialog and slot 1 the JoinPoint. argArray plays no part, and null is
        // returned.
        NBBarrageInputDialog.noopInitSynChatGroup((NBBarrageInputDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
