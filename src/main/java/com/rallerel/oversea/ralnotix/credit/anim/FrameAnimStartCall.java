/*
 * A JoinPointInvoker that calls RalnotixCreditFrameAnim.loadFrames_aroundBody2 with the instance,
 * context and join point from state slots 0 to 2; args is ignored and run returns null.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

public class FrameAnimStartCall extends JoinPointInvoker {
    public FrameAnimStartCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditFrameAnim.loadFrames_aroundBody2((RalnotixCreditFrameAnim) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
