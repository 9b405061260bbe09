/*
 * Forwards to MusicPlayImpl.initContextImpl with state entries cast to the MusicPlayImpl instance,
 * an Android Context and the join point, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import android.content.Context;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class InitContextCall extends JoinPointInvoker {
    public InitContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicPlayImpl.initContextImpl((MusicPlayImpl) this.state[0], (Context) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
