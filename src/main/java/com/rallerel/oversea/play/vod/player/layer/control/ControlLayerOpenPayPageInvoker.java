/*
 * Calls ControlLayer.openVipPayPage from six slots in this order: layer, a String, an int, a
 * PayInfo component Action, a boolean and the JoinPoint. The int and boolean pass through
 * ArgConverter; null is returned.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class ControlLayerOpenPayPageInvoker extends JoinPointInvoker {
    public ControlLayerOpenPayPageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ControlLayer.openVipPayPage((ControlLayer) state[0], (String) state[1], ArgConverter.toInt(state[2]), (PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action) state[3], ArgConverter.toBoolean(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
