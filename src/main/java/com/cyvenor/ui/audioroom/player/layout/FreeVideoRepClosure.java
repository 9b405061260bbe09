/*
 * An AspectJ around-advice closure that forwards five positional state slots to
 * AudioLiveFreeLayout.applyFreeVideoRep. It passes the third slot through org.aspectj.b.a.e.h
 * first and returns null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class FreeVideoRepClosure extends AroundClosure {
    public FreeVideoRepClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveFreeLayout.applyFreeVideoRep((AudioLiveFreeLayout)state[0], (String)state[1], org.aspectj.b.a.e.h(state[2]), (PlayLTVideoRep)state[3], (JoinPoint)state[4]);
        return null;
    }
}
