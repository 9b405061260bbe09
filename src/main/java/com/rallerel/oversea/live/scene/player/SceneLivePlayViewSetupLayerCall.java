package com.rallerel.oversea.live.scene.player;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SceneLivePlayViewSetupLayerCall extends JoinPointInvoker {

    public SceneLivePlayViewSetupLayerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // the woven body reads its arguments from the captured state
        // Slots must be view, lifecycle owner, activity, join point in that order; a mismatch
        // throws ClassCastException.
        SceneLivePlayView.setupLayer((SceneLivePlayView) state[0], (LifecycleOwner) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
