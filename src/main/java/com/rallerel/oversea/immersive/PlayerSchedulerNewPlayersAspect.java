/*
 * Unpacks five state slots in the order PlayerScheduler.newPlayers stored them: scheduler,
 * activity, data pool, callback and join point. It then calls newPlayersImpl with them. The data
 * pool is cast to a raw ArrayList, so its element type is not checked here.
 */
package com.rallerel.oversea.immersive;

import android.app.Activity;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

/**
 * Runs {@link PlayerScheduler#newPlayersImpl} with the captured arguments.
 */
public class PlayerSchedulerNewPlayersAspect extends JoinPointInvoker {

    public PlayerSchedulerNewPlayersAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerScheduler.newPlayersImpl((PlayerScheduler) state[0], (Activity) state[1], (ArrayList) state[2],
                (ImmersiveVideoView.ViewCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
