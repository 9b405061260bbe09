/*
 * Forwards to MusicPlayImpl.stopImpl with the instance and join point from state entries 0 and 1,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StopCall extends JoinPointInvoker {
    public StopCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MusicPlayImpl.stopImpl((MusicPlayImpl) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
