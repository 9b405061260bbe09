package com.cyvenor.ui.audioroom.player;

import android.content.ComponentName;
import android.os.IBinder;

import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class PlayerServiceConnectedAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public PlayerServiceConnectedAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // ComponentName and IBinder sit in slots 1 and 2 in callback order; c trails in slot 3.
        PlayerServiceConnection.onServiceConnected((PlayerServiceConnection) state[0], (ComponentName) state[1], (IBinder) state[2], (JoinPoint) state[3]);
        return null;
    }
}
