package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VelviVexInfoFragment$6.run}: runs its body, {@code runImpl}, with the
 * state the woven method packs, in order: the VelviVexInfoFragment$6, the join point.
 */
public class PlayInfoFragment6BindCall extends a_2 {
    public PlayInfoFragment6BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        VelviVexInfoFragment$6.runImpl((VelviVexInfoFragment$6) st[0], (JoinPoint) st[1]);
        return null;
    }
}
