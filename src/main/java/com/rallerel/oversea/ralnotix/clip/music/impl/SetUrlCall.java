/*
 * Forwards to MusicPlayImpl.changeQualityImpl with the instance, a String and the join point from
 * state entries 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SetUrlCall extends JoinPointInvoker {
    public SetUrlCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicPlayImpl.changeQualityImpl((MusicPlayImpl) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
