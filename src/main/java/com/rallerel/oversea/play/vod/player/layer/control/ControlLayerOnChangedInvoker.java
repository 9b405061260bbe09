package com.rallerel.oversea.play.vod.player.layer.control;

import app.vod.VodMessage;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ControlLayer.onChanged}: runs its body, {@code handleVodMessage}, with
 * the state the woven method packs, in order: the ControlLayer, message, the join point.
 */
public class ControlLayerOnChangedInvoker extends JoinPointInvoker {
    public ControlLayerOnChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.handleVodMessage((ControlLayer) st[0], (VodMessage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
