package com.rallerel.oversea.live.scene.player;

import android.content.res.Configuration;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SceneLivePlayViewConfigurationCall extends JoinPointInvoker {

    public SceneLivePlayViewConfigurationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // the woven body reads its arguments from the captured state
        // Slots are view, configuration, join point; run declares Throwable so checked exceptions
        // from the body pass through.
        SceneLivePlayView.applyConfigurationChange((SceneLivePlayView) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
