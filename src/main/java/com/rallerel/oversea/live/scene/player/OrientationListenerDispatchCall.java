package com.rallerel.oversea.live.scene.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class OrientationListenerDispatchCall extends JoinPointInvoker {

    public OrientationListenerDispatchCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the woven body reads its arguments from the captured state
        // Slot 0 is the listener instance, not the view; slot 1 holds the boxed orientation,
        // unboxed by ArgConverter.
        SceneLivePlayView.LiveScreenOrientationChangeLister.dispatchOrientationChange((SceneLivePlayView.LiveScreenOrientationChangeLister) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
