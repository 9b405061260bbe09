/*
 * Replays a stored call to ErlangLiveThemeBarrageController.doDispatch with an ErlangCyveRaDraw
 * and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;
import tbdraw.ErlangCyveRaDraw;

public class ControllerDispatchInvocation extends JoinPointInvoker {

    public ControllerDispatchInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[0] is the controller, state[1] the draw object (a plain cast, so null passes
        // through) and state[2] the JoinPoint.
        ErlangCyveRaDraw erlangCyveRaDraw = (ErlangCyveRaDraw) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageController.doDispatch((ErlangLiveThemeBarrageController) state[0], erlangCyveRaDraw, joinPoint);
        return null;
    }
}
