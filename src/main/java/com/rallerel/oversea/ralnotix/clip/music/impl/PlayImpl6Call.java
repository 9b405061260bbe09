/*
 * Calls MusicPlayImpl$6.handleInfo with state entries 1 and 2 unboxed to ints through
 * ArgConverter.toInt, then boxes the result through ArgConverter.box for the Object return.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayImpl6Call extends JoinPointInvoker {
    public PlayImpl6Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.box(MusicPlayImpl$6.handleInfo((MusicPlayImpl$6) this.state[0], ArgConverter.toInt(this.state[1]), ArgConverter.toInt(this.state[2]), (JoinPoint) this.state[3]));
    }
}
