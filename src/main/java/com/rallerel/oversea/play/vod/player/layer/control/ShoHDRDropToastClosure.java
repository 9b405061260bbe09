package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class ShoHDRDropToastClosure extends JoinPointInvoker {
    public ShoHDRDropToastClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // state[1] is a PlayAuthEntity.AuthInfo cast directly. Any other type there raises
        // ClassCastException before the call.
        ControlLayer.showDefinitionToast((ControlLayer) state[0], (PlayAuthEntity.AuthInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
