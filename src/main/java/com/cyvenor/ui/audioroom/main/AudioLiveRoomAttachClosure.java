/*
 * AspectJ around closure: run unpacks state as the AudioLiveRoomActivity$1 instance, a boxed
 * boolean and the JoinPoint, calls attachBody with them, ignores its args parameter and returns
 * null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioLiveRoomAttachClosure extends AroundClosure {
    public AudioLiveRoomAttachClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.attachBody((AudioLiveRoomActivity$1) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
