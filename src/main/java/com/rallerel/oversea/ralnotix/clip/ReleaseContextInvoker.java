/*
 * Calls CornPlayMusicManager.releaseContextInternal with the manager in state slot 0, the Context
 * in slot 1, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class ReleaseContextInvoker extends aop.JoinPointInvoker {

    public ReleaseContextInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.releaseContextInternal((CornPlayMusicManager) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
