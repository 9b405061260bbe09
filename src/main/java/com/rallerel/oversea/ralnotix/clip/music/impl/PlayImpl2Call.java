/*
 * Forwards to MusicPlayImpl$2.handleCompletion, unboxing state entries 1 and 2 to ints with
 * ArgConverter.toInt, between the object in entry 0 and the join point in entry 3.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayImpl2Call extends JoinPointInvoker {
    public PlayImpl2Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MusicPlayImpl$2.handleCompletion((MusicPlayImpl$2) this.state[0], ArgConverter.toInt(this.state[1]), ArgConverter.toInt(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
