/*
 * Calls MusicPlayImpl$4.handleError with two ints unboxed from state entries 1 and 2, then boxes
 * its result with ArgConverter.box so run can return it as an Object.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayImpl4Call extends JoinPointInvoker {
    public PlayImpl4Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(MusicPlayImpl$4.handleError((MusicPlayImpl$4) this.state[0], ArgConverter.toInt(this.state[1]), ArgConverter.toInt(this.state[2]), (JoinPoint) this.state[3]));
    }
}
