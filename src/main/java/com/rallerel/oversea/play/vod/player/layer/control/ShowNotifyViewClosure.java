/*
 * Calls ControlLayer.showExecuteNotifyView with the layer, an ExecuteNotifyView from state slot 1,
 * a boolean from slot 2, a long from slot 3 and the JoinPoint from slot 4, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;

import org.aspectj.lang.JoinPoint;

public class ShowNotifyViewClosure extends JoinPointInvoker {

    public ShowNotifyViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        ExecuteNotifyView notifyView = (ExecuteNotifyView) state[1];
        boolean autoReset = ArgConverter.toBoolean(state[2]);
        // Only this slot goes through toLong; the others are plain casts or toBoolean.
        long delay = ArgConverter.toLong(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];

        ControlLayer.showExecuteNotifyView(controlLayer, notifyView, autoReset, delay, joinPoint);
        return null;
    }
}
