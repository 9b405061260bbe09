package com.rallerel.oversea.live.scene.player;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SceneLivePlayViewBackButtonCall extends JoinPointInvoker {

    public SceneLivePlayViewBackButtonCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the woven body reads its arguments from the captured state
        // The flag sits boxed in an Object array, so ArgConverter turns slot 1 back into a
        // primitive boolean.
        SceneLivePlayView.updateBackButtonMargin((SceneLivePlayView) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
