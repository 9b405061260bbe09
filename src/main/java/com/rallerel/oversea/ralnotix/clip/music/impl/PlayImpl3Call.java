/*
 * Forwards to MusicPlayImpl$3.handleUpdateStatus with the object in state entry 0 and the join
 * point in entry 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayImpl3Call extends JoinPointInvoker {
    public PlayImpl3Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicPlayImpl$3.handleUpdateStatus((MusicPlayImpl$3) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
