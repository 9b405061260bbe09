/*
 * Replays AudioControlView.InternalHandler.doHandleMessage with the handler, Message and JoinPoint
 * held in this.args slots 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.os.Message;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlViewDoHandleMessageCall extends JoinPointInvoker {
    public AudioControlViewDoHandleMessageCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Throwables from doHandleMessage escape, since invoke declares throws Throwable.
        AudioControlView.InternalHandler.doHandleMessage(
                (AudioControlView.InternalHandler)this.args[0],
                (Message)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
