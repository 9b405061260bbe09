/*
 * Replays ImmersiveMediaController.doShowIvReplayFullscreen from a two-slot array fixed at
 * construction, with the controller first and the JoinPoint second. A slot of the wrong type fails
 * its cast with ClassCastException.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerSimpleTwoCall extends JoinPointInvoker {
    public ImmersiveMediaControllerSimpleTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveMediaController.doShowIvReplayFullscreen((ImmersiveMediaController) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
