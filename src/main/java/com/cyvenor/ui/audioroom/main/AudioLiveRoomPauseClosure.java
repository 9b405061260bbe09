/*
 * AspectJ around closure for pauseBody: state must hold the AudioLiveRoomActivity$1 instance first
 * and the JoinPoint second, or the casts in run throw ClassCastException; it returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioLiveRoomPauseClosure extends AroundClosure {
    public AudioLiveRoomPauseClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.pauseBody((AudioLiveRoomActivity$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
