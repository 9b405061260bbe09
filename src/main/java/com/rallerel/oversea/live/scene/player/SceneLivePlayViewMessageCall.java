package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import player.message.LiveMessage;

public class SceneLivePlayViewMessageCall extends JoinPointInvoker {

    public SceneLivePlayViewMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // the woven body reads its arguments from the captured state
        // A null in slot 1 still casts to LiveMessage, so a null message is passed on to
        // handleMessage as is.
        SceneLivePlayView.handleMessage((SceneLivePlayView) state[0], (LiveMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
