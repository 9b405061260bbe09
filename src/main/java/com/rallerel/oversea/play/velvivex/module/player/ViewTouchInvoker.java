/*
 * Deferred call to NBBarrageInputDialog$14.onClickBody that passes along the View stored in state.
 * Because run declares Throwable, failures in the body reach whoever runs the invoker.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ViewTouchInvoker extends JoinPointInvoker {
    public ViewTouchInvoker(Object[] state) {
        super(state);
    }

    /**
     * state is [$14 listener, view, joinPoint]. Runs onClickBody and returns null.
     */
    @Override
    public Object run(Object[] args) throws Throwable {

      NBBarrageInputDialog$14.onClickBody((NBBarrageInputDialog$14) state[0], (View) state[1], (JoinPoint) state[2]);

      return null;
    }
}
