/*
 * Resumes the static dispatchMessage body of the dialog's nested InnerHandler, so here slot 0
 * holds the handler instead of the dialog itself.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.os.Message;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/** Runs the woven body of NBBarrageInputDialog.InnerHandler.dispatchMessage with the captured state. */
public class BarrageDialogHandlerMessageAdapter extends JoinPointInvoker {
    public BarrageDialogHandlerMessageAdapter(Object[] argArray) {
        super(argArray);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        // Slots are read in the order handler, Message, JoinPoint. argArray is ignored, the
        // Message is passed as stored, and run yields null.
        NBBarrageInputDialog.InnerHandler.dispatchMessage((NBBarrageInputDialog.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
