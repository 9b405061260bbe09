/*
 * Deferred call to NBBarrageInputDialog$2.onGlobalLayoutBody, whose listener and join point are
 * fixed in the state array at construction. Because run declares Throwable and has no catch, any
 * failure from that body passes straight out to the caller.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DialogClickInvoker extends JoinPointInvoker {
    public DialogClickInvoker(Object[] state) {
        super(state);
    }

    /**
     * state is [$2 listener, joinPoint]. Runs onGlobalLayoutBody and returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {

      NBBarrageInputDialog$2.onGlobalLayoutBody((NBBarrageInputDialog$2) state[0], (JoinPoint) state[1]);

      return null;
    }
}
