/*
 * An AspectJ around-advice closure that unpacks its state array by position and forwards the
 * layout, a FreeInfoEntity and the join point to AudioLiveFreeLayout.applyFreeInfo, returning
 * null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FreeInfoClosure extends AroundClosure {
    public FreeInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveFreeLayout.applyFreeInfo((AudioLiveFreeLayout)state[0], (FreeInfoEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}
