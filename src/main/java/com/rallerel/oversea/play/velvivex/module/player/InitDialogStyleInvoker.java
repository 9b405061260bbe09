/*
 * Deferred call to NBBarrageInputDialog.initDialogStyle, carrying the Bundle it was given along
 * with the dialog and join point.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.os.Bundle;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitDialogStyleInvoker extends JoinPointInvoker {
    public InitDialogStyleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

      // state is [dialog, Bundle, joinPoint]; a null Bundle casts without error.
      NBBarrageInputDialog.initDialogStyle((NBBarrageInputDialog) state[0], (Bundle) state[1], (JoinPoint) state[2]);

      return null;
    }
}
