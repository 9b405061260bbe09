/*
 * Forwards seven state entries to MusicPlayImpl$8.handleFailure in order: the object in entry 0, a
 * MusicSourceBean, two ints unboxed by ArgConverter.toInt, a String, a Throwable and the join
 * point.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import org.aspectj.lang.JoinPoint;

public class PlayImpl8ErrorCall extends JoinPointInvoker {
    public PlayImpl8ErrorCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MusicPlayImpl$8.handleFailure((MusicPlayImpl$8) this.state[0], (MusicSourceBean) this.state[1], ArgConverter.toInt(this.state[2]), ArgConverter.toInt(this.state[3]), (String) this.state[4], (Throwable) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
