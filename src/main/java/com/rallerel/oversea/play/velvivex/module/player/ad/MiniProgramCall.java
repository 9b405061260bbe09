/*
 * Runs FloatAdEventListener's mini-program body. It reads state[0..5] as listener, mini-program
 * type, origin id, path, away-app type and join point, the order gotoMiniProgram builds its array
 * in.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import runtime.JoinPointInvoker;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import org.aspectj.lang.JoinPoint;

public class MiniProgramCall extends JoinPointInvoker {
    public MiniProgramCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArray) {
        FloatAdEventListener.gotoMiniProgram$aroundBody3$advice((FloatAdEventListener) state[0], (AdsListener.MiniProgramType) state[1], (String) state[2], (String) state[3], (AwayAppType) state[4], (JoinPoint) state[5]);
        return null;
    }
}
