/*
 * Calls CornuPlayMusicService$3.handlePlayerControlBroadcast with the target from state slot 0,
 * the Context from slot 1, the Intent from slot 2, and the JoinPoint from slot 3, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;

public class PlayerControlBroadcastInvoker extends aop.JoinPointInvoker {

    public PlayerControlBroadcastInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService$3.handlePlayerControlBroadcast((CornuPlayMusicService$3) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
