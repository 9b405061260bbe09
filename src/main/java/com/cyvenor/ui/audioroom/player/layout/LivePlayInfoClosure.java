/*
 * An AspectJ around-advice closure that forwards the layout, a LiveInfoEntity and the join point,
 * by position, to AudioLivePlayLayout.applyLayoutInfo, returning null.
 */
package com.cyvenor.ui.audioroom.player.layout;

import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LivePlayInfoClosure extends AroundClosure {
    public LivePlayInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLivePlayLayout.applyLayoutInfo((AudioLivePlayLayout)state[0], (LiveInfoEntity)state[1], (JoinPoint)state[2]);
        return null;
    }
}
