package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SceneLivePlayViewBindViewsCall extends JoinPointInvoker {

    public SceneLivePlayViewBindViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the woven body reads its arguments from the captured state
        // State holds the view in slot 0 and the join point in slot 1; the call always returns
        // null.
        SceneLivePlayView.bindViews((SceneLivePlayView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
