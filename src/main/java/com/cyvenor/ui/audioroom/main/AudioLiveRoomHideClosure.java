/*
 * Holds the AudioLiveRoomActivity$1 instance and a JoinPoint as AspectJ closure state; run hands
 * both to hideBody in that order and returns null whatever args it gets.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioLiveRoomHideClosure extends AroundClosure {
    public AudioLiveRoomHideClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.hideBody((AudioLiveRoomActivity$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
