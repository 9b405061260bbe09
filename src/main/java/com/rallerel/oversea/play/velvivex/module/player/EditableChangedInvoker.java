/*
 * Deferred call to NBBarrageInputDialog$5.afterTextChangedBody that keeps the Editable the text
 * watcher received, so the body later runs on that same text object.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.text.Editable;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class EditableChangedInvoker extends JoinPointInvoker {
    public EditableChangedInvoker(Object[] state) {
        super(state);
    }

    /**
     * state is [$5 listener, Editable, joinPoint] for afterTextChangedBody. Always returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {

      // The casts follow the state order, and a Throwable from the body is not caught here.
      NBBarrageInputDialog$5.afterTextChangedBody((NBBarrageInputDialog$5) state[0], (Editable) state[1], (JoinPoint) state[2]);

      return null;
    }
}
