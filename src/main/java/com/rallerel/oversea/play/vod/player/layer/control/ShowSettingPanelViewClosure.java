package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.showSettingPanelView}: runs its body, {@code showSettingPanel}, with the state the woven
 * method packs, in order: the ControlLayer, the join point.
 */
public class ShowSettingPanelViewClosure extends JoinPointInvoker {
    public ShowSettingPanelViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSettingPanel((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
