/*
 * Forwards to MusicPlayImpl.releaseImpl with state entries cast to the instance, a String, a
 * MusicData and the join point, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicData;
import org.aspectj.lang.JoinPoint;

public class SetDataCall extends JoinPointInvoker {
    public SetDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MusicPlayImpl.releaseImpl((MusicPlayImpl) this.state[0], (String) this.state[1], (MusicData) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
