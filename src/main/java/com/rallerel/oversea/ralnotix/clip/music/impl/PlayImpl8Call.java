/*
 * Forwards to MusicPlayImpl$8.handleSuccess with state entries cast to the object in entry 0, a
 * MusicSourceBean and the join point, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class PlayImpl8Call extends JoinPointInvoker {
    public PlayImpl8Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MusicPlayImpl$8.handleSuccess((MusicPlayImpl$8) this.state[0], (MusicSourceBean) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
