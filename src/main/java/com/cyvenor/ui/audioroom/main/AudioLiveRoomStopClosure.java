/*
 * AspectJ around closure that calls stopBody with the AudioLiveRoomActivity$1 instance and
 * JoinPoint stored in its state, ignoring the args given to run and returning null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioLiveRoomStopClosure extends AroundClosure {
    public AudioLiveRoomStopClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.stopBody((AudioLiveRoomActivity$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
